package favorites;


import java.util.Comparator;

import app.payment2.Record;

import kotlin.text.StringsKt;

/**
 * Orders records by name; both names go through StringsKt.E0 before x0_2.o compares them.
 */
public final class StoreNameComparator<T> implements Comparator {
  @Override
  public final int compare(Object past, Object news) {
    final String name = ((Record) past).getName();
    final String changed = StringsKt.trim(name).toString();
    final String name2 = ((Record) news).getName();
    return kotlin.comparisons.ComparisonsKt.compareValues(changed, StringsKt.trim(name2).toString());
  }
}
