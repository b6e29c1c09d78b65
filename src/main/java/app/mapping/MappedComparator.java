/*
 * Adapts Kotlin functions to java.util.Comparator. In mode 0, target is a two-argument function
 * returning a number. In any other mode, target is an array of one-argument selectors that are
 * compared in turn.
 */
package app.mapping;

import java.util.Comparator;

public final class MappedComparator implements Comparator {
    public final int mode;
    public final Object target;

    public MappedComparator(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                return ((Number) ((kotlin.jvm.functions.Function2) this.target).invoke(obj, obj2)).intValue();
            default:
                kotlin.jvm.functions.Function1[] selectors = (kotlin.jvm.functions.Function1[]) this.target;
                int result = 0;
                // The first selector that tells the values apart decides the order
                for (kotlin.jvm.functions.Function1 selector : selectors) {
                    // compareValues orders null before non-null. For example, with selectors for
                    // name then id, (A, 2) sorts after (A, 1) because the names tie and the ids
                    // decide. If every selector ties, the result is 0.
                    int comparison = kotlin.comparisons.ComparisonsKt.compareValues((Comparable) selector.invoke(obj), (Comparable) selector.invoke(obj2));
                    if (comparison != 0) {
                        result = comparison;
                        break;
                    }
                }
                return result;
        }
    }
}
