package codec2;

import java.util.Arrays;

public final class Base642 {

    public static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /**
     * Decoding table: index of each alphabet character, -1 for invalid characters.
     */
    public static final int DECODE_TABLE[] = new int[256];

    static {
        // Fill entire decoding table with -1 (indicating an invalid char).
        Arrays.fill(DECODE_TABLE, -1);
        // Fill decoding entries for each base64 character.
        for (int i = 0, n = ALPHABET.length; i < n; i++) {
            // Every alphabet character is below 256, so it can index the table directly.
            DECODE_TABLE[ALPHABET[i]] = i;
        }
        // The '=' padding character decodes to 0.
        DECODE_TABLE['='] = 0;
    }

    /**
     * Encodes bytes as padded standard Base64; null or empty input gives an empty string.
     */
    public static final String encode(byte[] input) {
        int len = input != null ? input.length : 0;
        if (len == 0) {
            return new String(new char[0]);
        }

        // Input length rounded down to a multiple of 3, e.g. 7 bytes give 6 full-block bytes.
        int declen = ((len / 3) * 3);
        // Four output characters for every started 3-byte group, so 7 bytes give ((7 - 1) / 3 + 1)
        // * 4 = 12 characters.
        int outlen = ((len - 1) / 3 + 1) << 2;

        char[] output = new char[outlen];

        char[] base64;
        base64 = ALPHABET;

        // Encode 3-byte blocks.
        int i = 0;
        int op = 0;

        while (i < declen) {
            // The 0xff masks keep negative bytes from sign-extending over the upper bits.
            int bits = (input[i++] & 0xff) << 16 | (input[i++] & 0xff) << 8 | (input[i++] & 0xff);

            output[op++] = base64[(bits >>> 18) & 0x3f];
            output[op++] = base64[(bits >>> 12) & 0x3f];
            output[op++] = base64[(bits >>> 6) & 0x3f];
            output[op++] = base64[bits & 0x3f];
        }

        // Encode the remaining bytes
        if (i < len) {
            boolean twoLeft = len - declen == 2;
            int b0 = input[i++] & 0xff;
            int b1 = twoLeft ? (input[i++] & 0xff) : 0;
            // One or two leftover bytes are shifted into an 18-bit group, e.g. a single 0xFF gives
            // 0x3FC00 and a first index of 0x3F.
            int bits = (b0 << 10) | (b1 << 2);

            output[outlen - 4] = base64[bits >> 12];
            output[outlen - 3] = base64[(bits >>> 6) & 0x3f];
            output[outlen - 2] = twoLeft ? base64[bits & 0x3f] : '=';
            output[outlen - 1] = '=';
        }
        return new String(output);
    }
}
