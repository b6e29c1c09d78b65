/*
 * Option named "var" at order 900 holding a variable name that must be non-blank and absent from
 * FormatRegistry.reserved; each violation throws IllegalArgumentException, the second naming
 * FormatRegistry.registryName in its message.
 */
package app.layout;

import app.format.FormatRegistry;

public final class VariableStyle extends FormatOption {

    public final String name2;

    public VariableStyle(String str) {
        super(900, "var", false);
        this.name2 = str;
        if (kotlin.text.StringsKt.isBlank(str)) {
            throw new IllegalArgumentException("var");
        }
        if (FormatRegistry.reserved.contains(str)) {
            throw new IllegalArgumentException("var: " + str + " in " + FormatRegistry.registryName);
        }
    }

    @Override
    public final String toString() {
        return androidx.activity.f_2.b(super.toString(), "=", this.name2);
    }
}
