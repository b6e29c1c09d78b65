package payment.flow;

import app.flow.RenbezaFlow;
import app.flow2.SubTask;
import kotlin.jvm.functions.Function1;

/**
 * A flow over Transaction2 contexts whose errors are Fault values.
 */
public interface Processor extends RenbezaFlow<Transaction2, Fault> {
    @Override
    SubTask withCallback(Function1 block);

    Resolution getOwner();

    /** The login flow's options (its owner), as the login metrics read them. */
    default Resolution getOptions() {
        return getOwner();
    }

    boolean accepts(Fault sequence);
}
