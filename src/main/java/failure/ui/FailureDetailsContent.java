package failure.ui;

/**
 * Re-runs FailureActions with the same two callbacks and the stored flags with bit 0 set. The
 * lambda's own flags are ignored.
 */
public final class FailureDetailsContent extends eh.l_2 implements dh.p_2 {
   public final dh.a_2<tg.o_2> onRetry;
   public final dh.a_2<tg.o_2> onDismiss;
   public final int changedBits;

   public FailureDetailsContent(dh.a_2<tg.o_2> onRetry, dh.a_2<tg.o_2> onDismiss, int changedBits) {
      super(2);
      this.onRetry = onRetry;
      this.onDismiss = onDismiss;
      this.changedBits = changedBits;
   }

   @Override
   public final Object t0(Object composerArg, Object changedArg) {
      e0.i_2 composer = (e0.i_2) composerArg;
      ((Number) changedArg).intValue();
      FailureScreen.FailureActions(this.onRetry, this.onDismiss, composer, androidx.appcompat.widget.o_2.v(this.changedBits | 1));
      return tg.o_2.a;
   }
}
