/*
 * Creates an empty LoginFlowHolder with a null argument; LoginManager gives this factory to its
 * LazyInstance, so a holder is built only when first requested.
 */
package login.flow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StateFactory extends Lambda implements Function0 {
    public static final StateFactory INSTANCE = new StateFactory();

    public StateFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new LoginFlowHolder(null);
    }
}
