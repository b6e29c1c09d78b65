/*
 * Turns the terminal settings and the storage busy flag into one SettingsUiState. That state is
 * published during construction and again whenever publishState is called. Developer mode comes
 * from the mutable enabled field, so a change to enabled, like a change to any setting, shows up
 * only after the next publishState. VerificationMethodMap gives each VerificationMethod constant a
 * fixed case number that does not depend on its ordinal.
 */
package io.renbeza.ui.main.settings;

import app.common.ProcessController;

import kotlin.jvm.internal.Intrinsics;

import settingsui.SettingsUiState;

import id.TerminalSettings;

import app.context.SettingsStore;

import app.callback.ReadUntil;

import base.RequestStore;

public final class SettingsViewModel extends RequestStore<SettingsUiState> {

    public enum VerificationMethod {SAM, PIN, KERNEL }

    /**
     * The switch map javac builds for a switch over VerificationMethod: SAM 1, PIN 2, KERNEL 3.
     */
    public static final class VerificationMethodMap {
        public static final int[] $SwitchMap$io$renbeza$ui$main$settings$SettingsViewModel$VerificationMethod;

        static {
            // The array is sized by the enum's constant count and indexed by ordinal. Any constant
            // not assigned below would map to 0.
            int[] map = new int[VerificationMethod.values().length];
            map[VerificationMethod.SAM.ordinal()] = 1;
            map[VerificationMethod.PIN.ordinal()] = 2;
            map[VerificationMethod.KERNEL.ordinal()] = 3;
            $SwitchMap$io$renbeza$ui$main$settings$SettingsViewModel$VerificationMethod = map;
        }
    }

    public final TerminalSettings settings;
    public final ProcessController storage;

    /**
     * Starts false. It is read only by publishState, so setting it needs a publishState call
     * afterwards before the UI state changes.
     */
    public boolean enabled = false;

    public SettingsViewModel(SettingsStore settings, ProcessController storage) {
        // Set initial state
        super(new SettingsUiState(0));

        // Only storage is null-checked. settings is dereferenced by publishState straight after,
        // so a null settings fails there.
        Intrinsics.checkNotNullParameter(storage, "storage");

        this.settings = settings;
        this.storage = storage;

        // Publishing here replaces the placeholder from the int constructor with real values
        // before any caller can observe the state.
        publishState();
    }

    /**
     * Reads every setting and storage.isBusy() afresh on each call and replaces the whole state,
     * so callers must call this after any change they want shown.
     */
    public final void publishState() {
        boolean developerMode = this.enabled;

        // Publish the new state
        state.setValue(new SettingsUiState(
                developerMode,
                settings.getAppSwitchEnabled(),
                settings.getCloudSwitchEnabled(),
                settings.getCloudPushEnabled(),
                settings.getDeepLinkEnabled(),
                settings.getAlertLevel(),
                settings.getPreInitEnabled(),
                settings.getDebugEnabled(),
                settings.getTraceEnabled(),
                settings.getTraceEnabledSam(),
                settings.getTraceEnabledPin(),
                settings.getTraceEnabledKernel(),
                settings.getPushEnabled(),
                storage.isBusy(),
                settings.getTestFeature1Enabled(),
                settings.getSafeModeEnabled(),
                settings.getCardAwaitStrategy(),
                settings.getLogLevel(),
                settings.getLogLevelSam(),
                settings.getLogLevelPin(),
                settings.getLogLevelKernel(),
                settings.getKeyRotationInterval()
        ));
    }
}
