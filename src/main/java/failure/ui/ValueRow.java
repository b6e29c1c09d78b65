package failure.ui;

/**
 * Re-runs LabelRow with the captured arguments, setting bit 0 of the stored changed flags.
 */
public final class ValueRow extends eh.l_2 implements dh.p_2 {
   public final String label;
   public final String value;
   public final int changedBits;

   public ValueRow(String label, int changedBits, String value) {
      super(2);
      this.label = label;
      this.value = value;
      this.changedBits = changedBits;
   }

   @Override
   public final Object t0(Object composerArg, Object changedArg) {
      e0.i_2 composer = (e0.i_2) composerArg;
      ((Number) changedArg).intValue();
      FailureScreen.LabelRow(this.label, this.value, composer, androidx.appcompat.widget.o_2.v(this.changedBits | 1));
      return tg.o_2.a;
   }
}
