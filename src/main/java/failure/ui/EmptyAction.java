package failure.ui;

/**
 * Does nothing and returns the unit value. It is the default for onRetry.
 */
public final class EmptyAction extends eh.l_2 implements dh.a_2 {
   public static final EmptyAction INSTANCE = new EmptyAction();

   public EmptyAction() {
      super(0);
   }

   @Override
   public final Object b() {
      return tg.o_2.a;
   }
}
