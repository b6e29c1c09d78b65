package io.renbeza.ui.config;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import app.payment2.Record;

import app.match.p_2;

/** Orders stores by name. */
public final class NameComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // The Comparator is raw, so any argument that is not a Record throws ClassCastException.
        // The resulting strings are compared in their natural, case-sensitive order.
        return ComparisonsKt.compareValues(p_2.E0(((Record) obj).getName()).toString(), p_2.E0(((Record) obj2).getName()).toString());
    }
}
