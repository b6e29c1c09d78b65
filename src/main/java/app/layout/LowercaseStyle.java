/*
 * Shared option named "lowercase" at order 410, printed as "(lowercase)".
 */
package app.layout;

public final class LowercaseStyle extends FormatOption {

    public static final LowercaseStyle INSTANCE = new LowercaseStyle();

    public LowercaseStyle() {
        super(410, "lowercase", false);
    }

}
