/*
 * Defines the reusable "small" filter, constructed with the number 420.
 */
package app.layout;

public final class SmallSizeRule extends CustomFilter {
    public static final SmallSizeRule INSTANCE = new SmallSizeRule();

    public SmallSizeRule() {
        super("small", 420);
    }
}
