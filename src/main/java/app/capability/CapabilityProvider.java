/*
 * An item source that exposes three device-check configurations and an observable availability
 * state, which holds one of four Availability values from ENABLED to NOT_SUPPORTED.
 */
package app.capability;

import app.device.check.ConnectivityCheck;
import app.device.check.NfcCheck;
import app.device.check.TimeCheck;

public interface CapabilityProvider extends ItemSource {

    enum Availability {
        ENABLED,
        RESTRICTED,
        DISABLED,
        NOT_SUPPORTED
    }

    ConnectivityCheck getProviderConfig();

    TimeCheck getLimitsConfig();

    ObservableState<Availability> getStatusFlow();

    NfcCheck getRoutingConfig();
}
