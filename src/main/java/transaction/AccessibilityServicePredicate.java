package transaction;

import app.capability.Capability;
import app.layout.CoreUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class AccessibilityServicePredicate extends Lambda implements Function1 {
   public static final AccessibilityServicePredicate instance = new AccessibilityServicePredicate();

   public AccessibilityServicePredicate() {
      super(1);
   }

   @Override
   public final Object invoke(Object value) {
      Capability it = (Capability) value;
      // Both tests must pass: CoreUtils.hasTypeFlag must report flag 32 on the capability, and its
      // name must contain "accessibility", compared case-sensitively because ignoreCase is false.
      return CoreUtils.hasTypeFlag(it, 32) && StringsKt.contains(it.getName(), "accessibility", false);
   }
}
