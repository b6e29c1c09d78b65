/*
 * Defines the reusable "optional" format option with number 100.
 */
package app.layout;

public final class OptionalRule extends FormatOption {
    public static final OptionalRule INSTANCE = new OptionalRule();

    public OptionalRule() {
        super(100, "optional", false);
    }
}
