/*
 * Cancellation raised when a flow times out. The message reads like "Timeout after 500 ms:
 * <flow>", the flow is kept in action, and the coroutine timeout is passed to
 * FontUtils.chainCause.
 */
package app.bravilin;

import app.flow.Flow;
import app.font.FontUtils;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.TimeoutCancellationException;

public final class ProducerTimeoutException extends CancellationException {
   public final Flow action;

   public ProducerTimeoutException(Flow flow, long timeoutMs, TimeoutCancellationException timeoutException) {
      super("Timeout after " + timeoutMs + " ms: " + flow);
      this.action = flow;
      FontUtils.chainCause(this, timeoutException);
   }
}
