package payment.flow;

import app.flow.FlowDefinition;
import app.flow2.SubTask;
import kotlin.jvm.functions.Function1;

/**
 * A flow over Transaction2 contexts whose errors are Fault values.
 */
public interface Processor extends FlowDefinition<Transaction2, Fault> {
    @Override
    SubTask withCallback(Function1 block);

    Resolution getOwner();

    boolean accepts(Fault sequence);
}
