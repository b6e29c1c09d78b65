package app.context;

import app.capability.Capability;

/**
 * Whether the device lacks a hardware feature the SDK cannot do without: an entry of type 8
 * (DeviceFeatures) of the session's runtime requirement that shows its error (not all-disabled)
 * and is unavailable. Computed once per session: the hardware does not change.
 */
public final class StateResolverLazyA extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final StateResolver resolver;

    public StateResolverLazyA(StateResolver resolver) {
        super(0);
        this.resolver = resolver;
    }

    @Override
    public final Object invoke() {
        for (Object item : this.resolver.session.getPermissionRequester().getChildren()) {
            Capability child = (Capability) item;
            // A runtime-only (deprecated) entry does not lock, as ActiveEntryFilter leaves such entries out.
            if (child.getType() == 8 && !child.isAllDisabled() && !child.isDeprecated() && !child.isAllUnavailable()) {
                return true;
            }
        }
        return false;
    }
}
