package transaction2;

import app.flow.RenbezaFlow;
import app.flow2.SubTask;

/**
 * Flow over Transaction2 contexts driven by Signal values, with a Settings2 owner.
 */
public interface Pipeline extends flow.SdkFlow<Transaction2, Signal> {
    /**
     * Tells whether this pipeline takes the given signal.
     */
    boolean accepts(Signal signal);

    Settings2 getOwner();

    @Override
    SubTask withCallback(kotlin.jvm.functions.Function1 function1);

    /** withCallback under the config screen's name: the callback gets each new model of the flow. */
    default SubTask subscribe(kotlin.jvm.functions.Function1 function1) {
        return withCallback(function1);
    }

    /** Ends the flow with the given reason (null for none), as the config screen lets go of it. */
    default boolean cancel(Object reason) {
        return matches(reason);
    }
}
