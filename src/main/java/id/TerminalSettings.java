/*
 * Declares the terminal's settings: card-read profile, amount bounds, auto-login, timeouts,
 * retries, receipt and printing switches, readiness flags, and the settings-screen switches with
 * their trace and log levels. Most values have a getter and a setter. Some are write-only, such as
 * setTimeout, setReceiptCopy, setKeepAlive and setSoundEnabled. Others are read-only, such as
 * getCashback and getMaxRetries. Boxed Integer values can be null, while int and boolean ones
 * cannot.
 */
package id;

import org.jetbrains.annotations.NotNull;
import app.callback.ReadUntil;

public interface TerminalSettings {

    /**
     * The profile is a ReadUntil declared never null; it is written through setProfileValue rather
     * than setProfile.
     */
    @NotNull
    ReadUntil getProfile();
    void setProfileValue(@NotNull ReadUntil profile);

    /**
     * Both bounds are boxed Integers, so either may be null.
     */
    Integer getMinAmount();
    void setMinAmountValue(Integer minAmount);
    Integer getMaxAmount();
    void setMaxAmountValue(Integer maxAmount);

    boolean getAutoLogin();
    void setAutoLogin(boolean autoLogin);

    Integer getDefaultAmount();
    void setDefaultAmount(Integer defaultAmount);

    Integer getIdleTimeout();
    void setIdleTimeoutValue(Integer idleTimeout);

    /**
     * getRetryCount has a setter; getMaxRetries further down is a separate, read-only value.
     */
    int getRetryCount();
    void setRetryCount(int retryCount);

    void setTimeout(int timeout);
    void setReceiptCopy(boolean receiptCopy);
    void setShowAmount(boolean skipSettle);
    void setAllowRefund(boolean allowRefund);
    void setAutoPrint(boolean enableAutoPrint);
    void setVerbose(boolean verboseLogging);
    void setDebugMode(boolean enableDebugMode);
    void setPrintReceipt(boolean printReceipt);

    void setSkipPin(boolean skipPin);
    void setTipEnabled(boolean enableTip);

    boolean getTipEnabled();
    boolean getCashback();
    boolean getSignatureRequired();

    boolean getReversalAllowed();

    int getMaxRetries();

    boolean getPinBypass();


    /**
     * Read-only status flags: none from getConfigured to getManual has a setter, unlike
     * getDemoMode.
     */
    boolean getConfigured();
    boolean getPrinterReady();
    boolean getFirmwareReady();
    boolean getOnline();
    boolean getStoreOpened();
    boolean getManual();
    boolean getDemoMode();
    void setDemoMode(boolean demoMode);

    void setKeepAlive(boolean keepAlive);
    void setSoundEnabled(boolean loadSounds);

    // The switches of the settings screen (ui/settings/listeners), kept by SettingsStore.
    void setAlertLevel(int alertLevel);
    void setAppSwitchEnabled(boolean enabled);
    void setCloudSwitchEnabled(boolean enabled);
    void setCloudPushEnabled(boolean enabled);
    void setDeepLinkEnabled(boolean enabled);
    void setPreInitEnabled(boolean enabled);
    void setDebugEnabled(boolean enabled);
    void setTraceEnabled(boolean enabled);
    void setTraceEnabledSam(boolean enabled);
    void setTraceEnabledPin(boolean enabled);
    void setTraceEnabledKernel(boolean enabled);
    void setPushEnabled(boolean enabled);
    void setSafeModeEnabled(boolean enabled);
    void setTestFeature1Enabled(boolean enabled);
    void setKeyRotationInterval(int hours);
    /**
     * Takes the same ReadUntil type as the profile, but getCardAwaitStrategy is not marked never
     * null as getProfile is.
     */
    void setCardAwaitStrategy(ReadUntil readUntil);
    // Their getters and the log-level setters, also kept by SettingsStore.
    boolean getTraceEnabledPin();
    boolean getTraceEnabledSam();
    /**
     * Log levels are boxed Integers and may come back null, unlike the primitive trace flags they
     * sit beside.
     */
    Integer getLogLevelPin();
    boolean getTraceEnabledKernel();
    Integer getLogLevelSam();
    int getAlertLevel();
    boolean getPushEnabled();
    boolean getPreInitEnabled();
    boolean getDebugEnabled();
    void setLogLevel(Integer num);
    void setLogLevelKernel(Integer num);
    int getKeyRotationInterval();
    boolean getTraceEnabled();
    boolean getCloudPushEnabled();
    boolean getTestFeature1Enabled();
    boolean getSafeModeEnabled();
    Integer getLogLevelKernel();
    Integer getLogLevel();
    ReadUntil getCardAwaitStrategy();
    boolean getCloudSwitchEnabled();
    boolean getDeepLinkEnabled();
    void setLogLevelSam(Integer num);
    void setLogLevelPin(Integer num);
    boolean getAppSwitchEnabled();

}
