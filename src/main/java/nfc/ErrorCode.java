/*
 * Numeric error codes in four bands (0 to 7, 160 to 166, 176 to 185, and 255), with lookups from
 * an int, a Byte or a NativeError. Each lookup copies values() into a list and scans it in
 * declaration order for a matching value. When nothing matches, the lookup returns UNKNOWN_ERROR.
 */
package nfc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public enum ErrorCode {
    NONE(0),
    COLLISION(1),
    UNSUPPORTED_CARD(2),
    INTERRUPTED(3),
    TIMEOUT(4),
    POLLING(5),
    PREPARATION_FAILED(6),
    ENCRYPTED_CARD_DATA(7),
    @Deprecated
    TRANSACTION_ASSET_FILE_FAILURE(160),
    NFC_ERROR(161),
    NATIVE_START_ERROR(162),
    NATIVE_STOP_ERROR(163),
    ACTIVITY_GONE(164),
    NO_AIDS_FOUND(165),
    CANCELLED(166),
    NATIVE_ERROR_NONE(176),
    NATIVE_ERROR_BAD_TAG_CONFIG(177),
    NATIVE_ERROR_BAD_AID_CONFIG(178),
    NATIVE_ERROR_BAD_CERTIFICATE_CONFIG(179),
    NATIVE_ERROR_BAD_SSG_CONFIGURATION(180),
    NATIVE_ERROR_AGNOID_FAILURE(181),
    NATIVE_ERROR_NOT_ALLOWED(182),
    NATIVE_ERROR_UNKNOWN(183),
    NATIVE_ERROR_INIT(184),
    INVALID_STARTUP(185),
    UNKNOWN_ERROR(255);

    /**
     * Distinct for every constant, so at most one constant can match a code.
     */
    public final int value;

    /**
     * Native errors map by ordinal onto the 176 band. For example, BadAidConfiguration has ordinal
     * 2 and gives 178, NATIVE_ERROR_BAD_AID_CONFIG; the eight NativeError constants cover 176 to
     * 183.
     */
    public static ErrorCode fromNativeError(NativeError nativeError) {
        Iterator<ErrorCode> iterator = (new ArrayList<>(Arrays.asList(values()))).iterator();

        ErrorCode r;
        do {
            if (!iterator.hasNext()) {
                return UNKNOWN_ERROR;
            }

            r = iterator.next();
        } while(r.value != 176 + nativeError.ordinal());

        return r;
    }

    /**
     * The Byte is unboxed for each comparison, so a null argument throws NullPointerException.
     * Because a Byte is signed, only the codes 0 to 7 here can match; any other byte, such as -96
     * or 8, returns UNKNOWN_ERROR.
     */
    public static ErrorCode valueFromByte(Byte code) {
        Iterator<ErrorCode> iterator = (new ArrayList<>(Arrays.asList(values()))).iterator();

        ErrorCode r;
        do {
            if (!iterator.hasNext()) {
                return UNKNOWN_ERROR;
            }

            r = iterator.next();
        } while(r.value != code);

        return r;
    }

    /**
     * For example, 164 gives ACTIVITY_GONE, and 8 gives UNKNOWN_ERROR.
     */
    public static ErrorCode valueFromInt(int code) {
        Iterator<ErrorCode> iterator = (new ArrayList<>(Arrays.asList(values()))).iterator();

        ErrorCode r;
        do {
            if (!iterator.hasNext()) {
                return UNKNOWN_ERROR;
            }

            r = iterator.next();
        } while(r.value != code);

        return r;
    }

    private ErrorCode(int code) {
        this.value = code;
    }
}
