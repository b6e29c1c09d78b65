package app.layout;

/**
 * Formatting filter for merging fields.
 */

public final class MergeRule extends CustomFilter {
    public static final MergeRule INSTANCE = new MergeRule();

    public MergeRule() {
        // At 150 this is the lowest value among the filters here.
        super("merge", 150);
    }
}
