/*
 * Wraps a Function0 so that invoke runs the stored action and returns Unit; FailureActions
 * remembers one wrapper for each retry callback.
 */
package failure.ui;

public final class ActionWrapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final kotlin.jvm.functions.Function0<kotlin.Unit> action;

   public ActionWrapper(kotlin.jvm.functions.Function0<kotlin.Unit> action) {
      super(0);
      this.action = action;
   }

   @Override
   public final Object invoke() {
      this.action.invoke();
      return kotlin.Unit.INSTANCE;
   }
}
