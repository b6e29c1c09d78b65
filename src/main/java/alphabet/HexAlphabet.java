package alphabet;

/**
 * The hexadecimal digits BaseEncoding writes, upper case as in HexCodec.
 */
public final class HexAlphabet {

    public static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    private HexAlphabet() {
    }
}
