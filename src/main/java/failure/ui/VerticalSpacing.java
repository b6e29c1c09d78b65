package failure.ui;

/**
 * Re-runs VerticalSpacing, setting bit 0 of the stored flags before passing them through v.
 */
public final class VerticalSpacing extends eh.l_2 implements dh.p_2 {
   public final int changedBits;

   public VerticalSpacing(int changedBits) {
      super(2);
      this.changedBits = changedBits;
   }

   @Override
   public final Object t0(Object composerArg, Object changedArg) {
      e0.i_2 composer = (e0.i_2) composerArg;
      ((Number) changedArg).intValue();
      FailureScreen.VerticalSpacing(composer, androidx.appcompat.widget.o_2.v(this.changedBits | 1));
      return tg.o_2.a;
   }
}
