/*
 * Zero-argument factory that returns a new SessionRegistry, built with a null argument, on every
 * call. It keeps no state, so the single INSTANCE serves all callers.
 */
package config.flow;

import app.context.SessionRegistry;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfigFlowStateFactory
extends Lambda
implements Function0 {
    public static final ConfigFlowStateFactory INSTANCE = new ConfigFlowStateFactory();

    public ConfigFlowStateFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new SessionRegistry(null);
    }
}
