/*
 * Formats a Privilege as its tier, a dash and its name, and appends " (?)" when getUnknown() is
 * true. For tier T and name N, an unknown privilege becomes "T - N (?)".
 */
package app.infoscreen;



import id.Privilege;

import io.renbeza.ui.main.info.InfoFragment;

public final class InfoItemLabelMapper extends kotlin.jvm.internal.Lambda<CharSequence> implements kotlin.jvm.functions.Function1<Privilege, CharSequence> {
   public final InfoFragment fragment;

   public InfoItemLabelMapper(InfoFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public final CharSequence invoke(Privilege privilege) {
      Privilege item = (Privilege) privilege;
      // Throws on a null privilege.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "it");
      StringBuilder label = new StringBuilder();
      label.append(item.getTier());
      label.append(" - ");
      label.append(item.getName());
      label.append(item.getUnknown() ? " (?)" : "");
      return label.toString();
   }
}
