package app.device.check;

import app.capability.Capability;

/**
 * The kinds of device check a CapabilityProvider hands out; each state is a
 * CapabilityProvider.Availability.
 */
public interface DeviceCheck {
    /** Network connectivity (the ConnectivityCheck class). */
    interface ConnectivityCheck extends Capability {
        Object getState();
    }

    /** The device clock (the TimeCheck class). */
    interface TimeCheck extends Capability {
        Object getState();
    }

    /** The NFC adapter (the NfcCheck class). */
    interface NfcCheck extends Capability {
        Object getState();
    }
}
