/*
 * Custom option named "underline" carrying a required value; a blank value throws
 * IllegalArgumentException.
 */
package app.layout;

public final class UnderlineStyle extends CustomFilter {

    public final String value;

    public UnderlineStyle(String str) {
        // Shares order 600 with fill, so the two compare as 0 while staying unequal by name.
        super("underline", 600);
        this.value = str;
        if (kotlin.text.StringsKt.isBlank(str)) {
            throw new IllegalArgumentException("underline");
        }
    }

    @Override
    public final String toString() {
        return androidx.activity.f_2.b(super.toString(), "=", this.value);
    }
}
