/*
 * Defines a "default" format option that carries a string value, which toString appends after "=".
 */
package app.layout;

/**
 * Formatting option setting a default value.
 */

public final class NamedDefaultRule extends FormatOption {
    public final String value;

    public NamedDefaultRule(String str) {
        super(100, "default", false);
        this.value = str;
    }

    @Override  // app.layout.FormatOption
    public final String toString() {
        return super.toString() + "=" + this.value;
    }
}
