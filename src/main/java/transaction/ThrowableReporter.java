/*
 * Adapter that lets a one-argument callback forward each throwable it receives to the given
 * CrashReporter. It returns Unit.
 */
package transaction;

import app.crash.CrashReporter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ThrowableReporter extends Lambda implements Function1 {
   public final CrashReporter reporter;

   public ThrowableReporter(CrashReporter reporter) {
      super(1);
      this.reporter = reporter;
   }

   @Override
   public final Object invoke(Object error) {
      Throwable it = (Throwable) error;
      this.reporter.report(it);
      return Unit.INSTANCE;
   }
}
