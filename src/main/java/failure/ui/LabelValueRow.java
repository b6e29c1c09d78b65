/*
 * Restart callback for LabeledValue: it keeps the label, the value and the caller's original
 * flags, and when invoked it draws the row again, ignoring the flags argument passed in.
 */
package failure.ui;

public final class LabelValueRow extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public final String label;
   public final String value;
   public final int changedBits;

   /**
    * The flags come between label and value here, unlike LabeledValue's own argument order, so
    * callers must pass them second.
    */
   public LabelValueRow(String label, int changedBits, String value) {
      super(2);
      this.label = label;
      this.value = value;
      this.changedBits = changedBits;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
      ((Number) changedArg).intValue();
      FailureScreen.LabeledValue(this.label, this.value, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
      return kotlin.Unit.INSTANCE;
   }
}
