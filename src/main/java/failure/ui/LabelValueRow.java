package failure.ui;

/**
 * Re-runs LabeledValue with the captured label and value, passing the stored changed flags with
 * bit 0 set.
 */
public final class LabelValueRow extends eh.l_2 implements dh.p_2 {
   public final String label;
   public final String value;
   public final int changedBits;

   public LabelValueRow(String label, int changedBits, String value) {
      super(2);
      this.label = label;
      this.value = value;
      this.changedBits = changedBits;
   }

   @Override
   public final Object t0(Object composerArg, Object changedArg) {
      e0.i_2 composer = (e0.i_2) composerArg;
      ((Number) changedArg).intValue();
      FailureScreen.LabeledValue(this.label, this.value, composer, androidx.appcompat.widget.o_2.v(this.changedBits | 1));
      return tg.o_2.a;
   }
}
