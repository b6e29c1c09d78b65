package io.renbeza.ui.main.settings;

import app.common.ProcessController;

import kotlin.jvm.internal.Intrinsics;

import settingsui.SettingsUiState;

import id.TerminalSettings;

import app.context.SettingsStore;

import app.callback.ReadUntil;

import base.RequestStore;

public final class SettingsViewModel extends RequestStore<SettingsUiState> {

    /**
     * Not referenced in this class; verification is published as the raw int from settings.
     */
    public enum VerificationMethod {SAM, PIN, KERNEL }

    public final TerminalSettings settings;
    public final ProcessController storage;

    /**
     * Held separately from settings.isEnabled(). publishState sends both: this one as
     * storedEnabled, the other as enabled.
     */
    public boolean enabled = false;

    /**
     * storage is null-checked, but settings is not. A null settings fails in publishState during
     * construction.
     */
    public SettingsViewModel(SettingsStore settings, ProcessController storage) {
        // Set initial state
        super(new SettingsUiState(0));

        Intrinsics.checkNotNullParameter(storage, "storage");

        this.settings = settings;
        this.storage = storage;

        publishState();
    }

    /**
     * Re-reads every setting and replaces the whole state. Call it after any change so the UI does
     * not show stale values.
     */
    public final void publishState() {
        // Fetch data
        boolean demoEnabled =               settings.isDemoEnabled();
        boolean preloadEnabled =            settings.isPreloadEnabled();
        boolean printerAvailable =          settings.isPrinterAvailable();
        boolean gprsEnabled =               settings.isGprsEnabled();
        ReadUntil readUntil =               settings.getReadUntil();
        int verification =                  settings.getVerification();
        boolean enabled =                   settings.isEnabled();
        boolean autoConfirm =               settings.isAutoConfirm();
        boolean manualMode =                settings.isManualMode();
        boolean useStatelessCrypto =        settings.isUseStatelessCrypto();
        boolean allowResellerProviders =    settings.isAllowResellerProviders();
        boolean allowResellerPosVas =       settings.isAllowResellerPosVas();
        boolean allowResellerTerminal =     settings.isAllowResellerTerminal();
        boolean allowResellerNfc =          settings.isAllowResellerNfc();
        boolean dataPending =               storage.isDataPending();
        Integer defaultAmount =             settings.getDefaultAmount();
        Integer minAmount =                 settings.getMinAmount();
        Integer maxAmount =                 settings.getMaxAmount();
        Integer pinTimeout =                settings.getPinTimeout();
        boolean pinBypass =                 settings.isPinBypass();
        Integer emvRetryCount =             settings.getEmvRetryCount();

        // The local enabled shadows the field, so the field has to be read through this.
        boolean storedEnabled = this.enabled;

        // Publish the new state
        state.setValue(new SettingsUiState(
                demoEnabled,
                preloadEnabled,
                printerAvailable,
                gprsEnabled,
                readUntil,
                verification,
                autoConfirm,
                manualMode,
                useStatelessCrypto,
                allowResellerProviders,
                allowResellerPosVas,
                allowResellerTerminal,
                dataPending,
                enabled,
                allowResellerNfc,
                defaultAmount,
                minAmount,
                maxAmount,
                pinTimeout,
                pinBypass,
                emvRetryCount,
                storedEnabled
        ));
    }
}
