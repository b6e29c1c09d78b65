/*
 * Casts both arguments to Privilege and compares names with compareValues, where a null name sorts
 * first; an argument of another type throws ClassCastException.
 */
package app.payment3;

import id.Privilege;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Orders {@link Privilege} entries by name.
 */
public final class NameComparator<T> implements Comparator {

    @Override
    public final int compare(Object t, Object t1) {
        return ComparisonsKt.compareValues(((Privilege) t).getName(), ((Privilege) t1).getName());
    }

}
