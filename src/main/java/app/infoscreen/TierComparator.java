/*
 * Orders Privilege objects by getTier() through compareValues, which sorts a null tier first.
 */
package app.infoscreen;

import id.Privilege;


import java.util.Comparator;

public final class TierComparator<T> implements Comparator {
   @Override
   public final int compare(Object o1, Object o2) {
      return kotlin.comparisons.ComparisonsKt.compareValues(((Privilege) o1).getTier(), ((Privilege) o2).getTier());
   }
}
