/*
 * Option at order 1000 for an unrecognised option str, named "unknown:" plus str and always
 * reported as negated, so the inherited toString starts with "!".
 */
package app.layout;

import j.ConcatKt;

public final class UnknownStyle extends FormatOption {

    public final String text;
    public final boolean alwaysNegated;

    public UnknownStyle(String str, String str2) {
        super(1000, ConcatKt.concat("unknown:", str), false);
        this.alwaysNegated = true;
        // text is str alone when no value str2 is given, otherwise built from str, "=" and str2.
        this.text = str2 != null ? androidx.activity.f_2.b(str, "=", str2) : str;
    }

    @Override
    public final boolean isNegated() {
        return this.alwaysNegated;
    }

    @Override
    public final String toString() {
        return androidx.activity.g_2.b(super.toString(), "=[", this.text, "]");
    }
}
