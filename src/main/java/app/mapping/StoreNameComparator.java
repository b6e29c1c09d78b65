/*
 * A singleton Kotlin two-argument function that compares two TerminalInfo entries by name,
 * ignoring case, and returns a negative, zero or positive number. FetchStoresOperation wraps it in
 * MappedComparator.
 */
package app.mapping;

import app.payment3.TerminalInfo;

public final class StoreNameComparator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final StoreNameComparator INSTANCE = new StoreNameComparator();

    public StoreNameComparator() {
        super(2);
    }

    @Override
    public final Object invoke(Object t1, Object t2) {
        final TerminalInfo a = (TerminalInfo) t1;
        final TerminalInfo b = (TerminalInfo) t2;

        String nameA = a.name;
        String nameB = b.name;
        return nameA.compareToIgnoreCase(nameB);
    }
}
