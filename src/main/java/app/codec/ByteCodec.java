package app.codec;

import app.hex.HexUtils;

/**
 * Byte arrays as stored text (preference.FormatBytes / ParseBytes): two hex digits per byte, upper
 * case unless lowerCase is set, read back in either case.
 */
public final class ByteCodec {

    private ByteCodec() {
    }

    public static String encode(byte[] bytes, boolean lowerCase) {
        return KeyEncoder.encode(bytes, lowerCase);
    }

    /** Refuses text of odd length or with a non-hex character with IllegalArgumentException. */
    public static byte[] decode(String text) {
        return HexUtils.hexToBytes(text);
    }
}
