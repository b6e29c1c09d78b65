package app.codec;

import app.hex.HexUtils;

/**
 * Key material as the backend takes it: two hex digits per byte, upper case unless lowerCase is
 * set; null stays null.
 */
public final class KeyEncoder {

    private KeyEncoder() {
    }

    public static String encode(byte[] bytes, boolean lowerCase) {
        return HexUtils.toHex(bytes, !lowerCase);
    }
}
