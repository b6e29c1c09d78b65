/*
 * RuleMap that holds an ordered list of child RuleMaps plus its own options, and lets callers
 * iterate the children directly. Equality and hashing cover the children in order and the rules
 * map; toString prints the child list, then "+" and the rule keys when any rules exist.
 */
package app.layout;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public class StyleGroup extends RuleMap implements Iterable<RuleMap>, KMappedMarker {

    public final LinkedList items;

    /**
     * The collection is copied into a new LinkedList, so later changes to the caller's collection
     * do not reach the group.
     */
    public StyleGroup(Collection<? extends RuleMap> collection, FormatOption... formatOptionArr) {
        super((FormatOption[]) Arrays.copyOf(formatOptionArr, formatOptionArr.length));
        LinkedList linkedList = new LinkedList();
        linkedList.addAll(collection);
        this.items = linkedList;
    }

    @Override
    public final boolean equals(Object obj) {
        // The final equals uses instanceof, so a subclass instance can equal a plain StyleGroup
        // with the same children and rules.
        if (!(obj instanceof StyleGroup)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        StyleGroup styleGroup = (StyleGroup) obj;
        return Intrinsics.areEqual(this.items, styleGroup.items) && Intrinsics.areEqual(this.rulesByKey, styleGroup.rulesByKey);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.items, this.rulesByKey);
    }

    /**
     * Iterates the group's own list, so removing through this iterator changes the group.
     */
    @Override
    public final Iterator<RuleMap> iterator() {
        return this.items.iterator();
    }

    @Override
    public String toString() {
        if (this.rulesByKey.isEmpty()) {
            return this.items.toString();
        }
        return this.items + "+" + this.rulesByKey.keySet();
    }
}
