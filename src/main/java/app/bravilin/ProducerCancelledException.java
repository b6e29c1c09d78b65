package app.bravilin;

import app.flow.Flow;

import java.util.concurrent.CancellationException;

/**
 * Message is the given text, a space, then the flow.
 */
public final class ProducerCancelledException extends CancellationException {
   public ProducerCancelledException(Flow flow, String str) {
      super(str + " " + flow);
   }

   /** The same message for a dispatched flow action (ManagedEntity cancels a pending job). */
   public ProducerCancelledException(app.flow.FlowEntity action, String str) {
      super(str + " " + action);
   }
}
