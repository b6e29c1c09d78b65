package app.layout;

/**
 * Formatting filter for right aligning.
 */

public final class RightAlignRule extends CustomFilter {
    public static final RightAlignRule INSTANCE = new RightAlignRule();

    public RightAlignRule() {
        // This shares 500 with CentreAlignRule, and the other filters use different values.
        super("right", 500);
    }
}
