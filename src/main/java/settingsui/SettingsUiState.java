package settingsui;

import app.callback.ReadUntil;

import java.util.Arrays;

/**
 * Immutable snapshot of the settings screen, read back from the settings store after each change.
 * toastDuration is the alert level (Integer.MIN_VALUE = toasts off); a null log level or rotation
 * interval shows "Default". Each snapshot is its own state (no value equality), so the screen's
 * state flow hands on every one SettingsViewModel.publishState makes: one equal to the last (a
 * switch the store refused) sets the switch back to the stored value.
 */
public final class SettingsUiState {
    public final boolean developerMode;
    public final boolean app;
    public final boolean cloud;
    public final boolean cloudPush;
    public final boolean deepLink;
    public final int toastDuration;
    public final boolean preInit;
    public final boolean debug;
    public final boolean trace;
    public final boolean traceSam;
    public final boolean tracePin;
    public final boolean traceKernel;
    public final boolean push;
    public final boolean failureView;
    public final boolean testFeature1;
    public final boolean safeMode;
    public final ReadUntil cardAwaitStrategy;
    public final Integer logLevel;
    public final Integer samLogLevel;
    public final Integer pinLogLevel;
    public final Integer kernelLogLevel;
    public final Integer rotationInterval;

    /**
     * The int argument is unused: everything off, toasts off, no strategy, default levels.
     */
    public SettingsUiState(int ignored) {
        this(false, false, false, false, false, Integer.MIN_VALUE, false, false, false, false, false, false, false,
                false, false, false, null, null, null, null, null, null);
    }

    public SettingsUiState(boolean developerMode, boolean app, boolean cloud, boolean cloudPush, boolean deepLink,
            int toastDuration, boolean preInit, boolean debug, boolean trace, boolean traceSam, boolean tracePin,
            boolean traceKernel, boolean push, boolean failureView, boolean testFeature1, boolean safeMode,
            ReadUntil cardAwaitStrategy, Integer logLevel, Integer samLogLevel, Integer pinLogLevel,
            Integer kernelLogLevel, Integer rotationInterval) {
        this.developerMode = developerMode;
        this.app = app;
        this.cloud = cloud;
        this.cloudPush = cloudPush;
        this.deepLink = deepLink;
        this.toastDuration = toastDuration;
        this.preInit = preInit;
        this.debug = debug;
        this.trace = trace;
        this.traceSam = traceSam;
        this.tracePin = tracePin;
        this.traceKernel = traceKernel;
        this.push = push;
        this.failureView = failureView;
        this.testFeature1 = testFeature1;
        this.safeMode = safeMode;
        this.cardAwaitStrategy = cardAwaitStrategy;
        this.logLevel = logLevel;
        this.samLogLevel = samLogLevel;
        this.pinLogLevel = pinLogLevel;
        this.kernelLogLevel = kernelLogLevel;
        this.rotationInterval = rotationInterval;
    }

    private Object[] values() {
        return new Object[]{developerMode, app, cloud, cloudPush, deepLink, toastDuration, preInit, debug, trace,
                traceSam, tracePin, traceKernel, push, failureView, testFeature1, safeMode, cardAwaitStrategy,
                logLevel, samLogLevel, pinLogLevel, kernelLogLevel, rotationInterval};
    }

    @Override
    public String toString() {
        return "SettingsUiState" + Arrays.toString(values());
    }
}
