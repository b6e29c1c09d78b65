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

    /** withCallback under the login screen's name: the callback gets each new model of the flow. */
    default SubTask attach(Function1 block) {
        return withCallback(block);
    }

    /** Ends the flow with the given reason (null for none), as the login screen lets go of it. */
    default boolean close(Object reason) {
        return matches(reason);
    }

    Resolution getOwner();

    /** The login flow's options (its owner), as the login metrics read them. */
    default Resolution getOptions() {
        return getOwner();
    }

    boolean accepts(Fault sequence);
}
