/*
 * Pins down ResultClassifier's four readings of a kernel result, a TransactionResult2 built from
 * an outcome, an ErrorCode and an NfcError, by asserting fixed inputs against expected outputs.
 * toErrorCode is checked for the order of its branches, isCompletedOutcome and isSuccessful for
 * how a SEE_PHONE result turns on its card AID and error, isCardDataComplete across card and
 * reader outcomes, and describeResult for its text format. The tests share no state; each builds
 * fresh results through the two helpers.
 */
package transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import nfc.ErrorCode;
import nfc.NfcError;
import nfc.TransactionResult;
import nfc.TransactionResult2;
import org.junit.Test;

/**
 * How the payment flow reads a kernel result: which outcomes count as a completed read, which
 * error code the receipt and the POS get, and the text the log and the failure carry.
 */
public class ResultClassifierTest {

    /**
     * Calls the three-argument constructor directly; the tests pass a null NfcError, and in places
     * a null outcome, through it.
     */
    private static TransactionResult2 result(TransactionResult outcome, ErrorCode error, NfcError nfc) {
        return new TransactionResult2(outcome, error, nfc);
    }

    /**
     * A SEE_PHONE result with no NfcError whose cardAid is set after construction; whether that
     * AID is present is what the SEE_PHONE cases below turn on.
     */
    private static TransactionResult2 seePhone(ErrorCode error, String aid) {
        TransactionResult2 r = result(TransactionResult.SEE_PHONE, error, null);
        r.cardAid = aid;
        return r;
    }

    @Test
    public void errorCodeMappingFollowsItsOrderAndIsHex() {
        // Collision, timeout and interruption win over any outcome.
        assertEquals("1001", ResultClassifier.toErrorCode(result(TransactionResult.CARD_ERROR, ErrorCode.COLLISION, null)));
        // TIMEOUT gives 1008 even with NO_CANDIDATES, which with another error maps to 1003.
        assertEquals("1008", ResultClassifier.toErrorCode(result(TransactionResult.NO_CANDIDATES, ErrorCode.TIMEOUT, null)));
        // INTERRUPTED shares 1001 with COLLISION, whatever the outcome.
        assertEquals("1001", ResultClassifier.toErrorCode(result(TransactionResult.OFFLINE_DENIAL, ErrorCode.INTERRUPTED, null)));
        // No candidates comes before a card error and before the error-only codes.
        assertEquals("1003", ResultClassifier.toErrorCode(result(TransactionResult.NO_CANDIDATES, ErrorCode.NFC_ERROR, null)));
        // CARD_ERROR gives 2002, except with UNSUPPORTED_CARD, which yields 1003 like
        // NO_CANDIDATES.
        assertEquals("1003", ResultClassifier.toErrorCode(result(TransactionResult.CARD_ERROR, ErrorCode.UNSUPPORTED_CARD, null)));
        assertEquals("2002", ResultClassifier.toErrorCode(result(TransactionResult.CARD_ERROR, ErrorCode.NFC_ERROR, null)));
        // OFFLINE_DENIAL with no error still gets a code, unlike OFFLINE_APPROVAL below.
        assertEquals("2001", ResultClassifier.toErrorCode(result(TransactionResult.OFFLINE_DENIAL, ErrorCode.NONE, null)));
        assertEquals("1006", ResultClassifier.toErrorCode(result(TransactionResult.FAILED, ErrorCode.TRANSACTION_ASSET_FILE_FAILURE, null)));
        assertEquals("2009", ResultClassifier.toErrorCode(result(TransactionResult.FAILED, ErrorCode.NFC_ERROR, null)));
        assertEquals("2008", ResultClassifier.toErrorCode(result(TransactionResult.FAILED, ErrorCode.NATIVE_START_ERROR, null)));
        assertEquals("1007", ResultClassifier.toErrorCode(result(TransactionResult.FAILED, ErrorCode.POLLING, null)));
        // The codes are lowercase hex text, so the one after 2009 in this series reads 200a.
        assertEquals("200a", ResultClassifier.toErrorCode(result(TransactionResult.FAILED, ErrorCode.PREPARATION_FAILED, null)));
        // An approval or an unmapped error has no code.
        assertNull(ResultClassifier.toErrorCode(result(TransactionResult.OFFLINE_APPROVAL, ErrorCode.NONE, null)));
        // CANCELLED under FAILED has no code, and a null result gives null rather than throwing.
        assertNull(ResultClassifier.toErrorCode(result(TransactionResult.FAILED, ErrorCode.CANCELLED, null)));
        assertNull(ResultClassifier.toErrorCode(null));
    }

    @Test
    public void seePhoneCountsAsCompletedOnlyWithACardAndNoErrorButAsReadWithAnyError() {
        // GO_ONLINE and OFFLINE_DENIAL count as completed without any card AID, while
        // AID_LIST_READ_OK does not.
        assertTrue(ResultClassifier.isCompletedOutcome(result(TransactionResult.GO_ONLINE, ErrorCode.NONE, null)));
        assertTrue(ResultClassifier.isCompletedOutcome(result(TransactionResult.OFFLINE_DENIAL, ErrorCode.NONE, null)));
        assertFalse(ResultClassifier.isCompletedOutcome(result(TransactionResult.AID_LIST_READ_OK, ErrorCode.NONE, null)));
        // SEE_PHONE is completed only when both hold, an AID set and error NONE; if either is
        // missing the result is false.
        assertTrue(ResultClassifier.isCompletedOutcome(seePhone(ErrorCode.NONE, "A0000000041010")));
        assertFalse(ResultClassifier.isCompletedOutcome(seePhone(ErrorCode.ENCRYPTED_CARD_DATA, "A0000000041010")));
        assertFalse(ResultClassifier.isCompletedOutcome(seePhone(ErrorCode.NONE, null)));
        assertFalse(ResultClassifier.isCompletedOutcome(null));

        // A successful read: a denial is no read success, a list of AIDs is.
        assertTrue(ResultClassifier.isSuccessful(seePhone(ErrorCode.ENCRYPTED_CARD_DATA, "A0000000041010")));
        // isSuccessful differs from isCompletedOutcome: SEE_PHONE with an AID passes even with
        // ENCRYPTED_CARD_DATA, but fails without an AID.
        assertTrue(ResultClassifier.isSuccessful(result(TransactionResult.AID_LIST_READ_OK, ErrorCode.NONE, null)));
        assertFalse(ResultClassifier.isSuccessful(result(TransactionResult.OFFLINE_DENIAL, ErrorCode.NONE, null)));
        assertFalse(ResultClassifier.isSuccessful(seePhone(ErrorCode.NONE, null)));
    }

    @Test
    public void cardDataCompleteForCardAndReaderOutcomesAndSeePhoneWithEncryptedData() {
        for (TransactionResult outcome : new TransactionResult[]{TransactionResult.CARD_ERROR, TransactionResult.USE_OTHER_CARD,
                TransactionResult.CONDITIONS_NOT_SATISFIED, TransactionResult.USE_CONTACT_CHIP, TransactionResult.NO_CANDIDATES,
                TransactionResult.NO_RESPONSE}) {
            // Each of these six outcomes counts as complete card data when the error is NONE.
            assertTrue(outcome.name(), ResultClassifier.isCardDataComplete(result(outcome, ErrorCode.NONE, null)));
        }
        // For SEE_PHONE the error decides, not the AID: ENCRYPTED_CARD_DATA with no AID is
        // complete, NONE with an AID is not, the reverse of isCompletedOutcome.
        assertTrue(ResultClassifier.isCardDataComplete(seePhone(ErrorCode.ENCRYPTED_CARD_DATA, null)));
        assertFalse(ResultClassifier.isCardDataComplete(seePhone(ErrorCode.NONE, "A0000000041010")));
        assertFalse(ResultClassifier.isCardDataComplete(result(TransactionResult.GO_ONLINE, ErrorCode.NONE, null)));
        // A null outcome gives false rather than an exception.
        assertFalse(ResultClassifier.isCardDataComplete(result(null, ErrorCode.NONE, null)));
    }

    @Test
    public void descriptionLeavesOutNoneAndSuccessfulReads() {
        // With error NONE and no NfcError, the text is just the outcome name.
        assertEquals("CARD_ERROR", ResultClassifier.describeResult(result(TransactionResult.CARD_ERROR, ErrorCode.NONE, null)));
        // Otherwise the outcome, a colon and the error, with an NfcError appended after a hyphen.
        assertEquals("FAILED: TIMEOUT", ResultClassifier.describeResult(result(TransactionResult.FAILED, ErrorCode.TIMEOUT, null)));
        // A NONE error prints as null once an NfcError follows it, giving null-NFC_NOT_ENABLED.
        assertEquals("FAILED: null-NFC_NOT_ENABLED",
                ResultClassifier.describeResult(result(TransactionResult.FAILED, ErrorCode.NONE, NfcError.NFC_NOT_ENABLED)));
        assertEquals("FAILED: NFC_ERROR-NFC_NOT_ENABLED",
                ResultClassifier.describeResult(result(TransactionResult.FAILED, ErrorCode.NFC_ERROR, NfcError.NFC_NOT_ENABLED)));
        // GO_ONLINE gets no description even with a TIMEOUT error, and a null outcome gives null
        // as well.
        assertNull(ResultClassifier.describeResult(result(TransactionResult.GO_ONLINE, ErrorCode.TIMEOUT, null)));
        assertNull(ResultClassifier.describeResult(result(null, ErrorCode.TIMEOUT, null)));
    }
}
