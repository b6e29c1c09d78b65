/*
 * A shared callback for flow contexts that logs the current step once the context's state is
 * final, and returns Boolean.TRUE on every call, whether the state is final or not.
 */
package app.di;

import app.font.FontUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.flow.FlowContext;

public final class SilentFlowEndLogger extends Lambda implements Function1 {
    public static final SilentFlowEndLogger INSTANCE = new SilentFlowEndLogger();

    public SilentFlowEndLogger() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        FlowContext flowContext = (FlowContext) obj;
        if (flowContext.getState().getFinal()) {
            flowContext.getFlow().log("Silently subscribed flow has ended: " + flowContext.getStep());
        }
        return Boolean.TRUE;
    }
}
