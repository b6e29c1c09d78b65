package app.context;

import app.capability.Capability;
import app.checks.PermissionCheck;
import java.util.ArrayList;

/**
 * The permission checks of a StateResolver: one per permission entry (type 4) of the session's
 * runtime requirement, in the requirement's order.
 */
public final class StateResolverLazyB extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final StateResolver resolver;

    public StateResolverLazyB(StateResolver resolver) {
        super(0);
        this.resolver = resolver;
    }

    @Override
    public final Object invoke() {
        ArrayList<PermissionCheck> checks = new ArrayList<>();
        for (Object item : this.resolver.session.getPermissionRequester().getChildren()) {
            Capability child = (Capability) item;
            if (child.getType() == 4) {
                checks.add(new PermissionCheck(child));
            }
        }
        return checks;
    }
}
