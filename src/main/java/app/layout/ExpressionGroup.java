/*
 * Holds a set of expressions with a required flag and an optional label. The constructor's flags
 * bits replace arguments with defaults, and toString wraps optional groups in parentheses and
 * appends any rule keys after "+".
 */
package app.layout;

import java.util.ArrayList;

import kotlin.collections.EmptySet;
import kotlin.collections.CollectionsKt;

/**
 * A logical group of expressions.
 */
public final class ExpressionGroup extends StyleGroup {

    public final boolean isRequired;

    public final CharSequence label;

    public ExpressionGroup() {
        // Flags 7 sets all three bits, so this group is required, has no expressions and has no
        // label.
        this(false, null, null, 7);
    }

    // Bits of flags select defaults: 1 = required, 2 = no expressions, 4 = no label.
    public ExpressionGroup(boolean isRequired, ArrayList expressions, CharSequence label, int flags) {
        super(CollectionsKt.toSet((flags & 2) != 0 ? EmptySet.INSTANCE : expressions));
        boolean isRequired1 = ((flags & 1) != 0) || isRequired;
        CharSequence label1 = (flags & 4) != 0 ? null : label;
        this.isRequired = isRequired1;
        this.label = label1;
    }

    @Override  // app.layout.StyleGroup
    public final String toString() {
        boolean b = this.isRequired;
        String bVar2 = b ? !rulesByKey.isEmpty() ? this.items + "+" + rulesByKey.keySet() : this.items.toString() : !rulesByKey.isEmpty() ? "(" + this.items + "+" + rulesByKey.keySet() + ")" : "(" + this.items + ")";
        return bVar2;
    }
}
