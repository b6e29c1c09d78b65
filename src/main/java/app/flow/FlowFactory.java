/*
 * Builds a list of items through a callback, with a dry-run switch.
 */
package app.flow;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public interface FlowFactory<O extends FlowOwner, M extends FlowContext, A extends FlowAction, F extends RenbezaFlow<M, A>> {
    ArrayList getItems(Function1 callback, boolean dryRun);
}
