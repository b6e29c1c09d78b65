/*
 * Maps small integer codes to display names for log text.
 */
package nfc;

public final class NameLookup {
    /**
     * Codes 1 to 4 get a name; any other value yields the four-letter string "null", not a null
     * reference.
     */
    public static String viewSizeName(int viewSize) {
        String name;
        switch(viewSize) {
        case 1:
            name = "FIXED";
            break;
        case 2:
            name = "WRAP_CONTENT";
            break;
        case 3:
            name = "MATCH_CONSTRAINT";
            break;
        case 4:
            name = "MATCH_PARENT";
            break;
        default:
            name = "null";
        }

        return name;
    }

    /**
     * Accepts only 1 to 6, and any other event throws NullPointerException, so callers must pass a
     * known code; for example, 3 gives NFC_SESSION_ENABLE.
     */
    public static String sessionEventName(int event) {
        String name;
        switch(event) {
        case 1:
            name = "TRANSACTION_TIMEOUT";
            break;
        case 2:
            name = "NFC_SESSION_INIT";
            break;
        case 3:
            name = "NFC_SESSION_ENABLE";
            break;
        case 4:
            name = "NFC_SESSION_CARD_DISCONNECT";
            break;
        case 5:
            name = "NATIVE_SHUTDOWN_FOR_RETRY";
            break;
        case 6:
            name = "NATIVE_SHUTDOWN";
            break;
        default:
            throw new NullPointerException();
        }

        return name;
    }
}
