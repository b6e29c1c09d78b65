/*
 * Guards the code table that PaymentHandler's chain of comparisons relies on. The test lists the
 * eleven request kinds it serves and checks three things: the kinds are pairwise distinct, each is
 * in the counted set, and each has the table's rank as its major part.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.connect.IdPair;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import org.junit.Test;

/**
 * PaymentHandler tells the POS requests apart by their kind, one comparison after another: each
 * kind it serves must be a distinct rank-10 code, and a counted one.
 */
public class PosRequestCodesTest {

    @Test
    public void everyPosRequestKindIsADistinctCountedCode() {
        PriorityTenCodes.PriorityTenCodesValues codes = PriorityTenCodes.CODES;
        List<IdPair> served = Arrays.asList(
                PriorityTenCodes.PriorityTenCodesValues.code10000, PriorityTenCodes.PriorityTenCodesValues.code10010,
                PriorityTenCodes.PriorityTenCodesValues.code10100, PriorityTenCodes.PriorityTenCodesValues.endOfDayEntries,
                PriorityTenCodes.PriorityTenCodesValues.cancel, PriorityTenCodes.PriorityTenCodesValues.status,
                PriorityTenCodes.PriorityTenCodesValues.abort, PriorityTenCodes.PriorityTenCodesValues.payment,
                PriorityTenCodes.PriorityTenCodesValues.refund, PriorityTenCodes.PriorityTenCodesValues.paymentWithOptions,
                PriorityTenCodes.PriorityTenCodesValues.code2100);

        // If the set is smaller than the list, two kinds are equal under IdPair's equals, and a
        // comparison chain could match the wrong one.
        assertEquals(served.size(), new HashSet<>(served).size());
        for (IdPair kind : served) {
            // The kind's text is in the message, so a failure names the missing code.
            assertTrue(kind + " not counted", codes.getCodes().contains(kind));
            // The major part of every served pair must equal the rank the table reports.
            assertEquals(codes.getRank(), kind.major);
        }
    }
}
