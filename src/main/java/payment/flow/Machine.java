/*
 * A flow factory over this package's types that also reports whether it has finished and whether
 * it is interactive.
 */
package payment.flow;

import app.flow.FlowFactory;

public interface Machine extends FlowFactory<Resolution, Transaction2, Fault, Processor> {
    boolean isFinished();

    boolean isInteractive();
}
