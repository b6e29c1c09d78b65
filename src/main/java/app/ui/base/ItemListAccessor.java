/*
 * Function of an index into items, such as 2; for a standard list an index outside it throws
 * IndexOutOfBoundsException from List.get.
 */
package app.ui.base;

import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ItemListAccessor extends Lambda implements kotlin.jvm.functions.Function1 {
   public final List items;

   public ItemListAccessor(List list) {
      super(1);
      this.items = list;
   }

   @Override
   public final Object invoke(Object object) {
      int index = ((Number) object).intValue();
      // Looks the item up (bounds-checked) but yields no value.
      items.get(index);
      return null;
   }
}
