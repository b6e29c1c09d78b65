/*
 * Pairs a byte-to-text encode with its text-to-byte inverse.
 */
package codec;

public interface Codec {
    String encode(byte[] data);

    byte[] decode(String input);
}
