package config.flow;

import transaction2.Outcome;
import app.flow2.Listener;

import java.util.ArrayList;

public final class StepListProvider extends eh.l_2 implements dh.a_2 {
    public final Listener<? extends Outcome>[] sources;
    public final ConfigFlow owner;

    public StepListProvider(Listener<? extends Outcome>[] listenerArr, ConfigFlow configFlow) {
        super(0);
        this.sources = listenerArr;
        this.owner = configFlow;
    }

    @Override
    public final Object b() {
        // The caller's listeners are combined with FlowFeatureFactory and a SessionFetcher that
        // uses the SDK's permission requester.
        ArrayList list = ug.w_2.A0(ug.w_2.A0(ug.o_2.T(this.sources), FlowFeatureFactory.INSTANCE),
                new SessionFetcher(this.owner.sdkContext.getPermissionRequester()));
        // TerminalConfigPushHandler is added only in debug mode.
        return this.owner.debugMode
                ? ug.w_2.A0(list, new TerminalConfigPushHandler())
                : list;
    }
}
