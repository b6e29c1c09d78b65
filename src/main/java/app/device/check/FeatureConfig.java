package app.device.check;

import app.capability.CapabilityProvider;
import app.capability.ObservableState;

/**
 * The device checks of a device monitor (DeviceStateMonitor), each observed as an availability.
 */
public interface FeatureConfig extends CapabilityProvider {
    /** The power-save check. */
    ObservableState<Availability> getCache();

    /** The motion sensor check. */
    MotionSensorCheck getSettings();

    /** The camera check. */
    CameraCheck getAccessor();

    /** The microphone check. */
    MicrophoneCheck getLoader();

    /** The screen check. */
    ScreenCheck getReader();

    /** The NFC check, under the name the transaction flow's queries read it by (error 830). */
    default NfcCheck getQueue() {
        return getRoutingConfig();
    }

    /**
     * The lifecycle side of the monitor (its ActivityLifecycleLogger); a POS request without a
     * connection record asks for a local-first request id while it is not enabled.
     */
    ActivityLifecycleLogger getPolicy();

    /** The location check: device (location) services, the one check with no getter of its own above. */
    LocationCheck getDeviceServices();

    /** The check never listed among the device's capabilities: the visibility of the SDK screen. */
    default ObservableState<Availability> getExcludedCapability() {
        return getStatusFlow();
    }

    /** The model of the monitor's requirement. */
    Object getValue();

    /** The visibility of the SDK screen (the status flow) under the name the loggers read. */
    default ObservableState<Availability> getProvider() {
        return getStatusFlow();
    }

    /** The visibility check of the SDK screen. */
    default VisibilityCheck getDisplay() {
        return (VisibilityCheck) getStatusFlow();
    }
}
