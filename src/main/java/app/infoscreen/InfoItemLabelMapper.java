package app.infoscreen;

import dh.Function1;

import eh.Intrinsics;
import eh.Lambda;

import id.Privilege;

import io.renbeza.ui.main.info.InfoFragment;

public final class InfoItemLabelMapper extends Lambda implements Function1 {
   public final InfoFragment fragment;

   public InfoItemLabelMapper(InfoFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object privilege) {
      Privilege item = (Privilege) privilege;
      Intrinsics.g(item, "it");
      StringBuilder label = new StringBuilder();
      label.append(item.getTier());
      label.append(" - ");
      label.append(item.getName());
      label.append(item.getUnknown() ? " (?)" : "");
      return label.toString();
   }
}
