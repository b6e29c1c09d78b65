package app.encoding;

import java.util.Base64;

/**
 * Decoders for key and signature text.
 */
public enum Encodings {
    /**
     * Base64 in either alphabet (standard or the URL-safe one JWS uses), padding optional and
     * line breaks ignored, as PEM key bodies and JWT segments come.
     */
    BASE64;

    public byte[] decode(String text) {
        StringBuilder sb = new StringBuilder(text.length() + 2);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '-') sb.append('+');
            else if (c == '_') sb.append('/');
            else if (!Character.isWhitespace(c) && c != '=') sb.append(c);
        }
        while (sb.length() % 4 != 0) sb.append('=');
        return Base64.getDecoder().decode(sb.toString());
    }
}
