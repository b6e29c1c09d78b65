package app.layout;

/**
 * Formatting option to pad fields to length at the start.
 */

public final class PadStartRule extends FormatOption {
    public final PadSpec spec;

    public PadStartRule(PadSpec padSpec) {
        // Unlike PadEndRule, this takes a built PadSpec, and it uses 200 where PadEndRule uses
        // 201.
        super(200, "padstart", false);
        this.spec = padSpec;
    }

    @Override  // app.layout.FormatOption
    public final String toString() {
        return super.toString() + "=" + this.spec;
    }
}
