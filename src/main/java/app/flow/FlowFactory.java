package app.flow;

import dh.l_2;

import java.util.ArrayList;

public interface FlowFactory<O extends FlowOwner, M extends FlowContext, A extends FlowAction, F extends FlowDefinition<M, A>> {
    /**
     * Returns a raw ArrayList, so callers must cast each element themselves.
     */
    ArrayList getItems(l_2 callback, boolean dryRun);
}
