/*
 * Shared custom option named "large", sorted at order 420.
 */
package app.layout;

public final class LargeStyle extends CustomFilter {

    public static final LargeStyle INSTANCE = new LargeStyle();

    public LargeStyle() {
        super("large", 420);
    }

}
