package app.layout;

/**
 * Formatting option marking a field as mandatory.
 */

public final class MandatoryRule extends FormatOption {
    public static final MandatoryRule INSTANCE = new MandatoryRule();

    public MandatoryRule() {
        // This uses the same value 100 as OptionalRule and NamedDefaultRule.
        super(100, "mandatory", false);
    }
}
