/*
 * Sorts files by name in plain string order, so "log10" comes before "log9"; arguments that are
 * not File fail the cast.
 */
package app.logging2;

import kotlin.comparisons.ComparisonsKt;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by name.
 */
public final class FileNameComparator<T> implements Comparator {

    @Override
    public int compare(Object p1, Object p2) {
        return ComparisonsKt.compareValues(((File) p1).getName(), ((File) p2).getName());
    }
}
