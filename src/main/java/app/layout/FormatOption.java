/*
 * Base for layout options that hold a name, a sort order and a negation flag. Sorting goes by
 * order alone, while equals and hashCode go by name alone, so two options at the same order, such
 * as uppercase and lowercase at 410, compare as 0 yet are not equal.
 */
package app.layout;

import kotlin.jvm.internal.Intrinsics;

public abstract class FormatOption implements Comparable {

    public final String name;
    public final int order;
    public final boolean negated;

    public FormatOption(int order, String name, boolean flag) {
        this.name = name;
        this.order = order;
        this.negated = flag;
    }

    public boolean isNegated() {
        return this.negated;
    }

    /**
     * Returns -1, 0 or 1 from the difference of the orders, e.g. 10 against 12 gives -1; obj must
     * be a FormatOption.
     */
    @Override
    public final int compareTo(Object obj) {
        return Integer.signum(this.order - ((FormatOption) obj).order);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof FormatOption)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        return Intrinsics.areEqual(this.name, ((FormatOption) obj).name);
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    /**
     * The negation check runs first, so a negated option prints "!name" whatever its type; custom
     * filters print the bare name and all others "(name)".
     */
    @Override
    public String toString() {
        if (isNegated()) {
            return new StringBuilder("!").append(this.name).toString();
        }
        if (this instanceof CustomFilter) {
            return this.name;
        }
        StringBuilder string = new StringBuilder("(").append(this.name);
        string.append(")");
        return string.toString();
    }
}
