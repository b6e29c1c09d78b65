package app.capability;

import app.device.check.DeviceCheck;

/**
 * Item source that exposes its check configurations and an observable Availability status.
 */
public interface CapabilityProvider extends ItemSource {

    enum Availability {
        ENABLED,
        RESTRICTED,
        DISABLED,
        NOT_SUPPORTED
    }

    DeviceCheck.ConnectivityCheck getProviderConfig();

    DeviceCheck.TimeCheck getLimitsConfig();

    ObservableState<Availability> getStatusFlow();

    DeviceCheck.NfcCheck getRoutingConfig();
}
