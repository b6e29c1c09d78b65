package app.ui.base;

import eh.l_2;

import java.util.List;

/**
 * The argument must be a Number, otherwise a ClassCastException is thrown. The result is always
 * null.
 */
public final class ItemListAccessor extends l_2 implements dh.l_2 {
   public final List items;

   public ItemListAccessor(List list) {
      super(1);
      this.items = list;
   }

   @Override
   public final Object T(Object object) {
      int index = ((Number) object).intValue();
      // Looks the item up (bounds-checked) but yields no value.
      items.get(index);
      return null;
   }
}
