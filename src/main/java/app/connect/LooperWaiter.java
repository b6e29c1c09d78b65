/*
 * A zero-argument function behind MessengerClient.lazyLooper. It holds the caller until the worker
 * thread has published its looper, logs the wait at info level if it took more than 10 ms, and
 * then returns that looper.
 */
package app.connect;

import android.util.Log;

import app.log.RichLogger;
import app.log.ThrowableLogMessage;
import log.LogMessage;

public final class LooperWaiter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

   public final MessengerClient owner;

   public LooperWaiter(MessengerClient client) {
      super(0);
      owner = client;
   }

   @Override
   public Object invoke() {
      // The volatile looper field is set in WorkerThread.onLooperPrepared, so the loop ends once
      // the started worker thread reaches that point.
      long timeThen = System.currentTimeMillis();
      // spin until the worker thread has prepared its looper
      while (owner.looper == null) { }
      long timeOut;
      // A wait of 25 ms, for example, is over 10, so it is logged with the elapsed time and the
      // client; a 4 ms wait logs nothing.
      if ((timeOut = System.currentTimeMillis() - timeThen) > 10) {
         final MessengerClient client = owner;
         final RichLogger logger = client.logger;
         if (logger != null && logger.isLoggable(Log.INFO)) {
            final LogMessage entry = logger.buildMessage(new Object[]{timeOut, client}, "__CD612847BEA820F0A10CD517E4F8CF9A__%d__63F2C361EFCC9A1EFFDD0EF8600CB58CC69F5984E2E334BEBBB0B418190EFE11__%s");
            // When buildMessage returns null, nothing is logged.
            if (entry instanceof ThrowableLogMessage) {
               logger.logThrowableMessage(Log.INFO, entry, logger.getTag());
            } else if (entry != null) {
               logger.logMessage(Log.INFO, entry, logger.getTag());
            }
         }
      }
      return owner.looper;
   }
}
