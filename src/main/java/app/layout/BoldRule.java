/*
 * Provides a reusable bold filter registered as "bold" with number 400.
 */
package app.layout;

/**
 * Formatting filter for bold.
 */

public final class BoldRule extends CustomFilter {
    public static final BoldRule INSTANCE = new BoldRule();

    public BoldRule() {
        super("bold", 400);
    }
}
