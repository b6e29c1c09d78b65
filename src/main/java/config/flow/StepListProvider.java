/*
 * Builds ConfigFlow's step list on first use. The order is the given listeners, then
 * FlowFeatureFactory.INSTANCE, then a SessionFetcher over the host's permission requester, and in
 * debug mode a TerminalConfigPushHandler at the end.
 */
package config.flow;

import transaction2.Outcome;
import app.flow2.Listener;

import java.util.ArrayList;

public final class StepListProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Listener<? extends Outcome>[] sources;
    public final ConfigFlow owner;

    public StepListProvider(Listener<? extends Outcome>[] listenerArr, ConfigFlow configFlow) {
        super(0);
        this.sources = listenerArr;
        this.owner = configFlow;
    }

    @Override
    public final Object invoke() {
        // Each plus returns a new list and leaves the sources array unchanged. The cast relies on
        // Kotlin's plus on a collection returning an ArrayList.
        ArrayList list = (ArrayList) kotlin.collections.CollectionsKt.plus(kotlin.collections.CollectionsKt.plus(kotlin.collections.ArraysKt.asList(this.sources), FlowFeatureFactory.INSTANCE),
                new SessionFetcher(this.owner.sdkContext.getPermissionRequester()));
        return this.owner.debugMode
                ? kotlin.collections.CollectionsKt.plus(list, new TerminalConfigPushHandler())
                : list;
    }
}
