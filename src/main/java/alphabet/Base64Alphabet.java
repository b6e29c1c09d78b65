package alphabet;

import codec2.Base642;

/**
 * The base64 alphabet BaseEncoding reads: the characters and, per character code, its 6-bit value
 * (-1 for characters outside the alphabet). Both are Base642's tables.
 */
public final class Base64Alphabet {

    public static final char[] CHARS = Base642.ALPHABET;

    public static final int[] INDICES = Base642.DECODE_TABLE;

    private Base64Alphabet() {
    }
}
