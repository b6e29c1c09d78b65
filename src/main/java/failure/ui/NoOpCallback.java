/*
 * Does nothing and returns Unit; FailureDetails uses INSTANCE as the default dismiss callback.
 */
package failure.ui;

public final class NoOpCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public static final NoOpCallback INSTANCE = new NoOpCallback();

   public NoOpCallback() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return kotlin.Unit.INSTANCE;
   }
}
