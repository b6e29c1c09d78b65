package app.codec;

import app.hex.HexUtils;

/**
 * Hex text as sent by the backend (the config's terminalIdHex): two hex digits per byte, either
 * case. Unlike ByteCodec.decode, text that is not hex gives null instead of an exception, so the
 * caller can go on without the value.
 */
public final class Decoder {

    private Decoder() {
    }

    public static byte[] decode(String text) {
        try {
            return HexUtils.hexToBytes(text);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
