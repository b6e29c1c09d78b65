package favorites;

import app.status.x0_2;

import java.util.Comparator;

import app.payment2.Record;

import app.match.p_2;

/**
 * Orders records by name; both names go through p_2.E0 before x0_2.o compares them.
 */
public final class StoreNameComparator<T> implements Comparator {
  @Override
  public final int compare(Object past, Object news) {
    final String name = ((Record) past).getName();
    final String changed = p_2.E0(name).toString();
    final String name2 = ((Record) news).getName();
    return x0_2.o(changed, p_2.E0(name2).toString());
  }
}
