package di;

/**
 * Hex text of byte arrays: two upper-case digits a byte, and back.
 */
public final class HexUtil {

    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    private HexUtil() {
    }

    public static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[2 * i] = DIGITS[(bytes[i] >> 4) & 0xF];
            out[2 * i + 1] = DIGITS[bytes[i] & 0xF];
        }
        return new String(out);
    }

    /**
     * Reads hex digits of either case, two a byte. An odd count reads as if led by a 0, as for the
     * digits of a number ("a" gives 0A).
     */
    public static byte[] fromHex(String hex) {
        String digits = hex.length() % 2 == 0 ? hex : "0" + hex;
        byte[] out = new byte[digits.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int high = Character.digit(digits.charAt(2 * i), 16);
            int low = Character.digit(digits.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not a hex digit in " + hex);
            }
            out[i] = (byte) ((high << 4) | low);
        }
        return out;
    }
}
