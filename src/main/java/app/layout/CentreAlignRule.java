package app.layout;

/**
 * Formatting filter for centre aligning.
 */

public final class CentreAlignRule extends CustomFilter {
    public static final CentreAlignRule INSTANCE = new CentreAlignRule();

    public CentreAlignRule() {
        super("centre", 500);
    }
}
