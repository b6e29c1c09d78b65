/*
 * Restart callback for FailureActions: it holds both callbacks and the caller's original flags,
 * and when the composer invokes it, it runs FailureActions again with them. The flags argument
 * passed in is read and then ignored.
 */
package failure.ui;

public final class FailureDetailsContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public final kotlin.jvm.functions.Function0<kotlin.Unit> onRetry;
   public final kotlin.jvm.functions.Function0<kotlin.Unit> onDismiss;
   public final int changedBits;

   public FailureDetailsContent(kotlin.jvm.functions.Function0<kotlin.Unit> onRetry, kotlin.jvm.functions.Function0<kotlin.Unit> onDismiss, int changedBits) {
      super(2);
      this.onRetry = onRetry;
      this.onDismiss = onDismiss;
      this.changedBits = changedBits;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
      ((Number) changedArg).intValue();
      // Bit 0 is set first. FailureActions' skip test masks with 91, which includes bit 0, and
      // compares with 18, which has bit 0 clear, so the bar is emitted again.
      FailureScreen.FailureActions(this.onRetry, this.onDismiss, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
      return kotlin.Unit.INSTANCE;
   }
}
