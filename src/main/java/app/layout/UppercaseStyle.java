/*
 * Shared option named "uppercase" at order 410, printed as "(uppercase)".
 */
package app.layout;

public final class UppercaseStyle extends FormatOption {

    public static final UppercaseStyle INSTANCE = new UppercaseStyle();

    public UppercaseStyle() {
        super(410, "uppercase", false);
    }
}
