/*
 * Names a set of format options keyed by option name and keeps an ordered set of extra names.
 * Equality and hashing cover the name, the ordered names and the option map, and toString joins
 * the non-empty parts with "+".
 */
package app.layout;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Objects;

import kotlin.collections.EmptySet;

/**
 * A named formatting option ruleset.
 */
public final class NamedSet extends RuleMap {
    public String name;
    public LinkedHashSet orderedNames;

    public NamedSet() {
        super(null);
        orderedNames = new LinkedHashSet();
        EmptySet orderedNameWrapper = EmptySet.INSTANCE;
        orderedNames.addAll(orderedNameWrapper);
    }

    public NamedSet(String str, FormatOption... formatOptionArr) {
        super((FormatOption[]) Arrays.copyOf(formatOptionArr, formatOptionArr.length));
        // A null name becomes "DEFAULT", while the no-argument constructor leaves name null.
        this.name = str == null ? "DEFAULT" : str;
        this.orderedNames = new LinkedHashSet();
        EmptySet orderedNameWrapper = EmptySet.INSTANCE;
        // orderedNames starts as a copy of EmptySet.INSTANCE. The LinkedHashSet keeps insertion order when
        // printed.
        this.orderedNames.addAll(orderedNameWrapper);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof NamedSet)) {
            return false;
        }
        // A difference in any of name, orderedNames or rulesByKey makes two sets unequal, and the
        // same object is always equal to itself.
        if (obj != this && ((kotlin.jvm.internal.Intrinsics.areEqual(this.name, ((NamedSet) obj).name) ^ true) || (kotlin.jvm.internal.Intrinsics.areEqual(this.orderedNames, ((NamedSet) obj).orderedNames) ^ true) || (kotlin.jvm.internal.Intrinsics.areEqual(rulesByKey, ((NamedSet) obj).rulesByKey) ^ true))) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.name, this.orderedNames, rulesByKey);
    }

    @Override
    public final String toString() {
        // With name "A", ordered names [x] and option keys [bold], this prints "A+[x]+[bold]";
        // with both collections empty it prints just "A".
        return this.orderedNames.isEmpty() ? rulesByKey.isEmpty() ? this.name : this.name + "+" + rulesByKey.keySet() : !rulesByKey.isEmpty() ? this.name + "+" + this.orderedNames + "+" + rulesByKey.keySet() : this.name + "+" + this.orderedNames;
    }
}
