package failure.ui;

/**
 * Does nothing. It is the shared default for onDismiss when defaults has bit value 4.
 */
public final class NoOpCallback extends eh.l_2 implements dh.a_2 {
   public static final NoOpCallback INSTANCE = new NoOpCallback();

   public NoOpCallback() {
      super(0);
   }

   @Override
   public final Object b() {
      return tg.o_2.a;
   }
}
