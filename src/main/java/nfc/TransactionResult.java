/*
 * Transaction outcome codes, 0 to 11 plus 50, decoded from a byte with UNKNOWN as the fallback.
 */
package nfc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public enum TransactionResult {
    FAILED(0),
    GO_ONLINE(1),
    OFFLINE_APPROVAL(2),
    OFFLINE_DENIAL(3),
    SEE_PHONE(4),
    USE_CONTACT_CHIP(5),
    USE_OTHER_CARD(6),
    CONDITIONS_NOT_SATISFIED(7),
    NO_RESPONSE(8),
    CARD_ERROR(9),
    NO_CANDIDATES(10),
    UNKNOWN(11),
    AID_LIST_READ_OK(50);

    public final int value;

    /**
     * Scans in declaration order, and a null Byte throws when unboxed. For example, byte 50 gives
     * AID_LIST_READ_OK, while 12 or -1 gives UNKNOWN, whose own code is 11.
     */
    public static TransactionResult valueFromByte(Byte code) {
        Iterator<TransactionResult> iterator = (new ArrayList<>(Arrays.asList(values()))).iterator();

        TransactionResult r;
        do {
            if (!iterator.hasNext()) {
                return UNKNOWN;
            }

            r = iterator.next();
        } while(r.value != code);

        return r;
    }

    private TransactionResult(int code) {
        this.value = code;
    }
}
