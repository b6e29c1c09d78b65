/*
 * Supplies a new ThresholdQuery on every call, built from the device feature config's value
 * together with the fixed arguments 1, 2, 860 and 28.
 */
package transaction;

import app.device.check.FeatureConfig;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProviderSupplier extends Lambda<ThresholdQuery> implements Function0<ThresholdQuery> {

    public final TransactionFlow owner;

    public ProviderSupplier(TransactionFlow owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final ThresholdQuery invoke() {
        return new ThresholdQuery<>(((FeatureConfig) owner.hostConfig.getDevice().getFeatures()).getValue(), 1, 2, 860, 28);
    }
}
