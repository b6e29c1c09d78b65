/*
 * Compares Record objects by name with the outer whitespace trimmed, in String's natural
 * case-sensitive order, so " Bob" equals "Bob" and sorts before "amy".
 */
package io.renbeza.ui.config;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import app.payment2.Record;

import kotlin.text.StringsKt;

/** Orders stores by name. */
public final class NameComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(StringsKt.trim(((Record) obj).getName()).toString(), StringsKt.trim(((Record) obj2).getName()).toString());
    }
}
