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
}
