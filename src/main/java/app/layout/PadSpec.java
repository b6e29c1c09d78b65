/*
 * Holds a pad character and a width, and toString joins them with "=", so '*' and 5 print as
 * "*=5".
 */
package app.layout;

/**
 * Padding specification: pad character and width.
 */
public final class PadSpec {
    public final char padChar;
    public final int width;

    public PadSpec(char c, int i) {
        this.padChar = c;
        this.width = i;
    }

    @Override
    public final String toString() {
        return this.padChar + "=" + this.width;
    }
}
