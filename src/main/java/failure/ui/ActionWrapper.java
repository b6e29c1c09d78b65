package failure.ui;

/**
 * Forwards each call to action. One instance is remembered per onRetry.
 */
public final class ActionWrapper extends eh.l_2 implements dh.a_2 {
   public final dh.a_2<tg.o_2> action;

   public ActionWrapper(dh.a_2<tg.o_2> action) {
      super(0);
      this.action = action;
   }

   @Override
   public final Object b() {
      this.action.b();
      return tg.o_2.a;
   }
}
