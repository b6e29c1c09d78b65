/*
 * Restart callback for FailureScreen.VerticalSpacing: it keeps the original flags and, when
 * invoked, draws the separator again.
 */
package failure.ui;

public final class VerticalSpacing extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public final int changedBits;

   public VerticalSpacing(int changedBits) {
      super(2);
      this.changedBits = changedBits;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
      ((Number) changedArg).intValue();
      // Setting bit 0 makes the flags nonzero, so the changed != 0 test in VerticalSpacing runs
      // the body.
      FailureScreen.VerticalSpacing(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
      return kotlin.Unit.INSTANCE;
   }
}
