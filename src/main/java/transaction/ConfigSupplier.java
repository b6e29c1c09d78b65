package transaction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The flow's primary query: it watches the session's runtime requirement (the configured device
 * requirements as one state) and fails the task with code 870 while they are not met.
 */
public final class ConfigSupplier extends Lambda<ThresholdQuery> implements Function0<ThresholdQuery> {

    public final TransactionFlow owner;

    public ConfigSupplier(TransactionFlow owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final ThresholdQuery invoke() {
        // Builds a new query on every call, like the secondary query of ProviderSupplier, but over
        // the whole requirement rather than the device features.
        return new ThresholdQuery<>(owner.hostConfig.getPermissionRequester(), 1, 2, 870, 28);
    }
}
