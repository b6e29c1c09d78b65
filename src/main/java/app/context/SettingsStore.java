/*
 * Keeps the terminal's persisted settings. Each setting is a property object that takes this store
 * as its PreferenceSource and is reached through typed getters and setters. The constructor builds
 * each property from an int key, some with defaults taken from the host's endpoint config. Some
 * properties also get a validator lambda that can change the value. Permission-gated switches are
 * masked by the profile's permissions on read and turn an Android component on or off on write;
 * others are forced false while the config is locked or when no proximity sensor exists. Most of
 * the remaining methods give the same settings second names for the callers and interfaces that
 * read them.
 */
package app.context;

import java.util.Locale;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;

import app.callback.ReadUntil;
import app.component.ComponentSwitch;
import app.log2.LogCatOptions;
import id.TerminalSettings;
import io.renbeza.CloudSwitchActivity;
import io.renbeza.DeepLinkActivity;
import io.renbeza.ServerService;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;
import preference.DefaultedProperty;
import preference.FormatInt;
import preference.FormatLocale;
import preference.ParseInt;
import preference.ParseLocale;
import preference.PreferenceProperty;
import preference.PreferencePropertiesKt;
import preference.PreferenceSource;
import preference.Preferences;
import profile.Permissions;
import profile.Profile;
import app.cache.CacheManager;
import app.font.FontUtils;

public final class SettingsStore implements TerminalSettings, PreferenceSource {
    /**
     * One property reference per setting, 29 in all, from appSwitchEnabled at index 0 to
     * lifeCycleLogLevel at 28. The accessors and KeyRotationCheck pick entries by index (logLevel
     * is 17, keyRotationIntervalOld is 27), so inserting an entry here shifts every later index.
     */
    public static final KProperty[] PROPERTIES = {FontUtils.lazyClassMember(SettingsStore.class, "appSwitchEnabled", "getAppSwitchEnabled()Z"), FontUtils.lazyClassMember(SettingsStore.class, "cloudSwitchEnabled", "getCloudSwitchEnabled()Z"), FontUtils.lazyClassMember(SettingsStore.class, "deepLinkEnabled", "getDeepLinkEnabled()Z"), FontUtils.lazyClassMember(SettingsStore.class, "cloudPushEnabled", "getCloudPushEnabled()Z"), FontUtils.lazyClassMember(SettingsStore.class, "appLocale", "getAppLocale()Ljava/util/Locale;"), FontUtils.lazyClassMember(SettingsStore.class, "cardHolderLocale", "getCardHolderLocale()Ljava/util/Locale;"), FontUtils.lazyClassMember(SettingsStore.class, "cardAwaitStrategy", "getCardAwaitStrategy()Lio/renbeza/sdk/transaction/CardAwaitStrategy;"), FontUtils.lazyClassMember(SettingsStore.class, "amountIsoCodes", "getAmountIsoCodes()Z"), FontUtils.lazyClassMember(SettingsStore.class, "soundEnabled", "getSoundEnabled()Z"), FontUtils.lazyClassMember(SettingsStore.class, "pushEnabled", "getPushEnabled()Z"), FontUtils.lazyClassMember(SettingsStore.class, "preInitEnabled", "getPreInitEnabled()Z"), FontUtils.lazyClassMember(SettingsStore.class, "debugEnabled", "getDebugEnabled()Z"), FontUtils.lazyClassMember(SettingsStore.class, "traceEnabled", "getTraceEnabled()Z"), FontUtils.lazyClassMember(SettingsStore.class, "traceEnabledKernel", "getTraceEnabledKernel()Z"), FontUtils.lazyClassMember(SettingsStore.class, "traceEnabledPin", "getTraceEnabledPin()Z"), FontUtils.lazyClassMember(SettingsStore.class, "traceEnabledSam", "getTraceEnabledSam()Z"), FontUtils.lazyClassMember(SettingsStore.class, "traceEnabledSkm", "getTraceEnabledSkm()Z"), FontUtils.lazyClassMember(SettingsStore.class, "logLevel", "getLogLevel()Ljava/lang/Integer;"), FontUtils.lazyClassMember(SettingsStore.class, "logLevelKernel", "getLogLevelKernel()Ljava/lang/Integer;"), FontUtils.lazyClassMember(SettingsStore.class, "logLevelPin", "getLogLevelPin()Ljava/lang/Integer;"), FontUtils.lazyClassMember(SettingsStore.class, "logLevelSam", "getLogLevelSam()Ljava/lang/Integer;"), FontUtils.lazyClassMember(SettingsStore.class, "logLevelSkm", "getLogLevelSkm()Ljava/lang/Integer;"), FontUtils.lazyClassMember(SettingsStore.class, "alertLevel", "getAlertLevel()I"), FontUtils.lazyClassMember(SettingsStore.class, "mockEnabled", "getMockEnabled()Z"), FontUtils.lazyClassMember(SettingsStore.class, "testFeature1Enabled", "getTestFeature1Enabled()Z"), FontUtils.lazyClassMember(SettingsStore.class, "keyRotationInterval", "getKeyRotationInterval()I"), FontUtils.lazyClassMember(SettingsStore.class, "safeModeEnabled", "getSafeModeEnabled()Z"), FontUtils.lazyClassMember(SettingsStore.class, "keyRotationIntervalOld", "getKeyRotationIntervalOld$sdk_minified()Ljava/lang/Integer;"), FontUtils.lazyClassMember(SettingsStore.class, "lifeCycleLogLevel", "getLifeCycleLogLevel$sdk_minified()I")};
    /**
     * Gives access to the config, profile store, callback, proximity sensor and setup state. The
     * validators read it each time they run, so they see the current profile rather than the one
     * present at construction.
     */
    public final SessionHost host;
    /**
     * The host's config, fetched once in the constructor; it supplies the staging and secure
     * defaults and the locked flag that DebugCheck and MockCheck test.
     */
    public final ApiEndpoint prefs;
    public final DefaultedProperty appSwitchEnabled;
    public final DefaultedProperty cloudSwitchEnabled;
    public final DefaultedProperty deepLinkEnabled;
    public final DefaultedProperty cloudPushEnabled;
    private final PreferenceProperty appLocale;
    private final PreferenceProperty cardHolderLocale;
    /** The card holder locale setting, under the name the transaction flow reads its locale by. */
    public final PreferenceProperty localeProperty;
    /**
     * Written as the constant's ordinal text and read back through OrdinalEnumResolver. Reordering
     * or inserting ReadUntil constants therefore changes what saved values mean, and an ordinal
     * past the last constant reads as null.
     */
    public final PreferenceProperty cardAwaitStrategy;
    public final DefaultedProperty amountIsoCodes;
    public final DefaultedProperty soundEnabled;
    public final DefaultedProperty pushEnabled;
    public final DefaultedProperty preInitEnabled;
    public final DefaultedProperty debugEnabled;
    public final DefaultedProperty traceEnabled;
    public final DefaultedProperty traceEnabledKernel;
    public final DefaultedProperty traceEnabledPin;
    public final DefaultedProperty traceEnabledSam;
    public final DefaultedProperty traceEnabledSkm;
    /**
     * The five log levels get no default and are boxed Integers, so their setters accept null.
     */
    public final PreferenceProperty logLevel;
    public final PreferenceProperty logLevelKernel;
    public final PreferenceProperty logLevelPin;
    public final PreferenceProperty logLevelSam;
    public final PreferenceProperty logLevelSkm;
    public final DefaultedProperty alertLevel;
    public final DefaultedProperty mockEnabled;
    public final DefaultedProperty testFeature1Enabled;
    public final DefaultedProperty keyRotationInterval;
    public final DefaultedProperty safeModeEnabled;
    /**
     * In the shown code only KeyRotationCheck writes this, on a write, with the interval being
     * replaced; it is not clamped.
     */
    public final PreferenceProperty keyRotationIntervalOld;
    public final DefaultedProperty lifeCycleLogLevel;

    /**
     * Field order matters here. host and prefs come first because defaults and validators read
     * them. traceEnabled must exist before lifeCycleLogLevel's default is computed from it.
     * keyRotationIntervalOld is filled in after KeyRotationCheck is created, because the check
     * reaches that field only when it runs.
     */
    public SettingsStore(SessionHost sessionHost) {
        this.host = sessionHost;
        this.prefs = sessionHost.getConfig();
        // Validators get (new value, previous value, whether the value is being read from storage).
        final class AppSwitchCheck extends Lambda implements Function3 {
            public AppSwitchCheck() {
                super(3);
            }

            @Override
            public final Object invoke(Object value, Object oldValue, Object reading) {
                boolean enabled = (Boolean) value;
                boolean isReading = (Boolean) reading;
                Profile profile = SettingsStore.this.host.getProfileStore().getProfile();
                Permissions permissions;
                // Only an explicit false in a loaded profile's permissions denies; with no profile
                // yet, or a profile without permissions, the switch counts as allowed.
                boolean denied = profile != null && (permissions = profile.details.permissions) != null && !permissions.appSwitch;
                boolean allowed = !denied;
                // On read, a true value comes back false while denied. On write, the value is
                // returned as passed.
                if (isReading) {
                    enabled = enabled && allowed;
                } else {
                    // The component follows the new value rather than a masked one, but
                    // setComponentEnabled also receives allowed: setting true while denied still
                    // disables ServerService.
                    setComponentEnabled(SettingsStore.this, ServerService.class, enabled, allowed);
                }
                return enabled;
            }
        }
        this.appSwitchEnabled = PreferencePropertiesKt.booleanPropertyWith(-1853746691, this, true, new AppSwitchCheck());
        final class CloudSwitchCheck extends Lambda implements Function3 {
            public CloudSwitchCheck() {
                super(3);
            }

            @Override
            public final Object invoke(Object value, Object oldValue, Object reading) {
                boolean enabled = (Boolean) value;
                boolean isReading = (Boolean) reading;
                Profile profile = SettingsStore.this.host.getProfileStore().getProfile();
                Permissions permissions;
                // Same rule as AppSwitchCheck, using the cloudSwitch permission and
                // CloudSwitchActivity.
                boolean denied = profile != null && (permissions = profile.details.permissions) != null && !permissions.cloudSwitch;
                boolean allowed = !denied;
                if (isReading) {
                    enabled = enabled && allowed;
                } else {
                    setComponentEnabled(SettingsStore.this, CloudSwitchActivity.class, enabled, allowed);
                }
                return enabled;
            }
        }
        this.cloudSwitchEnabled = PreferencePropertiesKt.booleanPropertyWith(-2042045999, this, true, new CloudSwitchCheck());
        final class DeepLinkCheck extends Lambda implements Function3 {
            public DeepLinkCheck() {
                super(3);
            }

            @Override
            public final Object invoke(Object value, Object oldValue, Object reading) {
                boolean enabled = (Boolean) value;
                boolean isReading = (Boolean) reading;
                Profile profile = SettingsStore.this.host.getProfileStore().getProfile();
                Permissions permissions;
                // Same rule again, using the deepLink permission and DeepLinkActivity.
                boolean denied = profile != null && (permissions = profile.details.permissions) != null && !permissions.deepLink;
                boolean allowed = !denied;
                if (isReading) {
                    enabled = enabled && allowed;
                } else {
                    setComponentEnabled(SettingsStore.this, DeepLinkActivity.class, enabled, allowed);
                }
                return enabled;
            }
        }
        this.deepLinkEnabled = PreferencePropertiesKt.booleanPropertyWith(987534020, this, true, new DeepLinkCheck());
        final class CloudPushCheck extends Lambda implements Function3 {
            public CloudPushCheck() {
                super(3);
            }

            @Override
            public final Object invoke(Object value, Object oldValue, Object reading) {
                boolean enabled = (Boolean) value;
                // The reading flag is ignored: on read and on write alike, true survives only when
                // the host reports a proximity sensor, so without one this check turns true into
                // false.
                return enabled && SettingsStore.this.host.getProximitySensor() != null;
            }
        }
        this.cloudPushEnabled = PreferencePropertiesKt.booleanPropertyWith(-676055379, this, true, new CloudPushCheck());
        FormatLocale formatLocale = FormatLocale.INSTANCE;
        ParseLocale parseLocale = ParseLocale.INSTANCE;
        // Both locales are written with FormatLocale and parsed with ParseLocale; no default value
        // is passed for them.
        this.appLocale = PreferencePropertiesKt.newProperty$default(1541740496, this, formatLocale, parseLocale, false, 48);
        this.cardHolderLocale = PreferencePropertiesKt.newProperty$default(1811030209, this, formatLocale, parseLocale, false, 48);
        // The same object as cardHolderLocale, not a second property, so a write through either
        // field is seen through the other.
        this.localeProperty = this.cardHolderLocale;
        this.cardAwaitStrategy = PreferencePropertiesKt.newProperty$default(-1901611858, this, OrdinalKeyMapper.INSTANCE, OrdinalEnumResolver.INSTANCE, false, 48);
        // amountIsoCodes, soundEnabled and preInitEnabled default to true and have no validator.
        this.amountIsoCodes = PreferencePropertiesKt.booleanProperty(-159741012, this, true);
        this.soundEnabled = PreferencePropertiesKt.booleanProperty(55116801, this, true);
        final class PushCheck extends Lambda implements Function3 {
            public PushCheck() {
                super(3);
            }

            @Override
            public final Object invoke(Object value, Object oldValue, Object reading) {
                boolean enabled = (Boolean) value;
                // Same as CloudPushCheck: pushEnabled, which isExtendedFlow and getTipEnabled also
                // return, needs a proximity sensor to stay true.
                return enabled && SettingsStore.this.host.getProximitySensor() != null;
            }
        }
        this.pushEnabled = PreferencePropertiesKt.booleanPropertyWith(971525608, this, true, new PushCheck());
        this.preInitEnabled = PreferencePropertiesKt.booleanProperty(-1164851003, this, true);
        final class DebugCheck extends Lambda implements Function3 {
            public DebugCheck() {
                super(3);
            }

            @Override
            public final Object invoke(Object value, Object oldValue, Object reading) {
                boolean enabled = (Boolean) value;
                // Forced false while the config is locked, on read and write alike; the lock is
                // tested on each call, not once at construction.
                return enabled && !SettingsStore.this.prefs.isLocked();
            }
        }
        // The default follows the config's staging flag as read here, once; a later change of that
        // flag does not move this default.
        this.debugEnabled = PreferencePropertiesKt.booleanPropertyWith(40948037, this, (Boolean) this.prefs.isStaging.getValue(), new DebugCheck());
        // The five trace flags default to the config's secure flag and have no validator.
        this.traceEnabled = PreferencePropertiesKt.booleanProperty(56110135, this, this.prefs.isSecure);
        this.traceEnabledKernel = PreferencePropertiesKt.booleanProperty(1282992596, this, this.prefs.isSecure);
        this.traceEnabledPin = PreferencePropertiesKt.booleanProperty(109040478, this, this.prefs.isSecure);
        this.traceEnabledSam = PreferencePropertiesKt.booleanProperty(109043112, this, this.prefs.isSecure);
        this.traceEnabledSkm = PreferencePropertiesKt.booleanProperty(109043422, this, this.prefs.isSecure);
        this.logLevel = PreferencePropertiesKt.intProperty(756785163, this);
        this.logLevelKernel = PreferencePropertiesKt.intProperty(1593261952, this);
        this.logLevelPin = PreferencePropertiesKt.intProperty(-151175886, this);
        this.logLevelSam = PreferencePropertiesKt.intProperty(-151173252, this);
        this.logLevelSkm = PreferencePropertiesKt.intProperty(-151172942, this);
        // alertLevel defaults to 4 and is formatted and parsed as an int, like keyRotationInterval
        // and lifeCycleLogLevel below.
        Integer num = 4;
        FormatInt formatInt = FormatInt.INSTANCE;
        ParseInt parseInt = ParseInt.INSTANCE;
        this.alertLevel = PreferencePropertiesKt.newDefaultedProperty$default(980556339, this, num, formatInt, parseInt, null, 96);
        final class MockCheck extends Lambda implements Function3 {
            public MockCheck() {
                super(3);
            }

            @Override
            public final Object invoke(Object value, Object oldValue, Object reading) {
                boolean enabled = (Boolean) value;
                return enabled && !SettingsStore.this.prefs.isLocked();
            }
        }
        this.mockEnabled = PreferencePropertiesKt.booleanPropertyWith(971429976, this, false, new MockCheck());
        // testFeature1Enabled, also reached as getDemoMode, defaults to false and has no
        // validator.
        this.testFeature1Enabled = PreferencePropertiesKt.booleanProperty(2072497019, this, false);
        final class KeyRotationCheck extends Lambda implements Function3 {
            public KeyRotationCheck() {
                super(3);
            }

            @Override
            public final Object invoke(Object value, Object oldValue, Object reading) {
                // Any Number is accepted and truncated by intValue, so 2.9 becomes 2 before
                // clamping.
                int interval = ((Number) value).intValue();
                Integer previous = (Integer) oldValue;
                boolean isReading = (Boolean) reading;
                // Keep the interval within 1..504
                if (interval < 1) {
                    interval = 1;
                }
                // Worked cases: 0 or a negative becomes 1, 1000 becomes 504, and 72 stays 72. The
                // clamp also runs when reading, so an out-of-range stored number comes back within
                // range.
                if (interval > 504) {
                    interval = 504;
                }
                // Only on a write, the value being replaced (the second argument, which may be
                // null) is saved to keyRotationIntervalOld before the clamped interval is
                // returned. For example, setting 1000 over 72 returns 504 and records 72.
                if (!isReading) {
                    PreferenceProperty oldProperty = SettingsStore.this.keyRotationIntervalOld;
                    KProperty<Object> kProperty = PROPERTIES[27];
                    oldProperty.setValue(previous);
                }
                return interval;
            }
        }
        KeyRotationCheck keyRotationCheck = new KeyRotationCheck();
        // The default of 504 is the top of the clamp range.
        this.keyRotationInterval = PreferencePropertiesKt.newDefaultedProperty$default(356585623, this, 504, formatInt, parseInt, keyRotationCheck, 32);
        final class SafeModeCheck extends Lambda implements Function3 {
            public SafeModeCheck() {
                super(3);
            }

            @Override
            public final Object invoke(Object value, Object oldValue, Object reading) {
                boolean enabled = (Boolean) value;
                // This cast throws ClassCastException if the host's setup state is not a
                // CacheManager.
                CacheManager controller = (CacheManager) SettingsStore.this.host.getSetupState();
                // Runs on read and write alike, passing the value together with the manager's
                // present safe-mode state, so reading this setting also calls applySafeMode.
                controller.applySafeMode(enabled, controller.isSafeModeActive(), null, null);
                return enabled;
            }
        }
        this.safeModeEnabled = PreferencePropertiesKt.booleanPropertyWith(1328637598, this, false, new SafeModeCheck());
        // Created after KeyRotationCheck, which reaches it through SettingsStore.this only when it
        // runs.
        this.keyRotationIntervalOld = PreferencePropertiesKt.intProperty(1990165584, this);
        int level;
        // The default depends on the trace flag as read now: 2 when tracing is on, otherwise
        // Integer.MIN_VALUE. Toggling tracing later leaves this default unchanged.
        if (getTraceEnabled()) {
            level = 2;
        } else {
            LogCatOptions.Companion companion = LogCatOptions.Companion;
            level = Integer.MIN_VALUE;
        }
        // Formatted and parsed as an int with the same FormatInt and ParseInt as alertLevel, with
        // no validator.
        this.lifeCycleLogLevel = PreferencePropertiesKt.newDefaultedProperty$default(177470825, this, level, formatInt, parseInt, null, 96);
    }

    /**
     * Enables the component only when value and valid are both true and the host callback has a
     * handler; every other combination disables it. For example, value true, valid true and no
     * handler gives disabled. The switch kind follows the class: Service is tested first, then
     * Activity, then BroadcastReceiver, and any other class throws IllegalArgumentException
     * carrying the class name.
     */
    public static final void setComponentEnabled(SettingsStore settingsStore, Class cls, boolean value, boolean valid) {
        boolean hasHandler = valid && settingsStore.host.getCallback().getHandler() != null;
        SessionHost sessionHost = settingsStore.host;
        ComponentSwitch componentSwitch;
        if (Service.class.isAssignableFrom(cls)) {
            componentSwitch = new ComponentSwitch.ServiceSwitch(sessionHost);
        } else if (Activity.class.isAssignableFrom(cls)) {
            componentSwitch = new ComponentSwitch.ActivitySwitch(sessionHost);
        } else {
            if (!BroadcastReceiver.class.isAssignableFrom(cls)) {
                throw new IllegalArgumentException(cls.getName());
            }
            componentSwitch = new ComponentSwitch.ReceiverSwitch(sessionHost);
        }
        componentSwitch.setComponentEnabled(cls, value && hasHandler);
    }

    @Override
    public final void setAlertLevel(int i) {
        KProperty<Object> kProperty = PROPERTIES[22];
        // Through the interface, setRetryCount also lands here.
        this.alertLevel.setValue(i);
    }

    @Override
    public final void setTraceEnabledSam(boolean z) {
        KProperty<Object> kProperty = PROPERTIES[15];
        this.traceEnabledSam.setValue(z);
    }

    @Override
    public final void setTraceEnabledPin(boolean z) {
        KProperty<Object> kProperty = PROPERTIES[14];
        this.traceEnabledPin.setValue(z);
    }

    @Override
    public final boolean getTraceEnabledPin() {
        KProperty<Object> kProperty = PROPERTIES[14];
        return (Boolean) this.traceEnabledPin.getValue();
    }

    @Override
    public final boolean getTraceEnabledSam() {
        KProperty<Object> kProperty = PROPERTIES[15];
        return (Boolean) this.traceEnabledSam.getValue();
    }

    @Override
    public final Integer getLogLevelPin() {
        KProperty<Object> kProperty = PROPERTIES[19];
        return (Integer) this.logLevelPin.getValue();
    }

    @Override
    public final boolean getTraceEnabledKernel() {
        KProperty<Object> kProperty = PROPERTIES[13];
        return (Boolean) this.traceEnabledKernel.getValue();
    }

    @Override
    public final Integer getLogLevelSam() {
        KProperty<Object> kProperty = PROPERTIES[20];
        return (Integer) this.logLevelSam.getValue();
    }

    @Override
    public final void setTestFeature1Enabled(boolean z) {
        KProperty<Object> kProperty = PROPERTIES[24];
        this.testFeature1Enabled.setValue(z);
    }

    @Override
    public final int getAlertLevel() {
        KProperty<Object> kProperty = PROPERTIES[22];
        return ((Number) this.alertLevel.getValue()).intValue();
    }

    @Override
    public final void setAppSwitchEnabled(boolean z) {
        KProperty<Object> kProperty = PROPERTIES[0];
        // AppSwitchCheck is this property's validator; its write branch switches the ServerService
        // component, and setKeepAlive also lands here.
        this.appSwitchEnabled.setValue(z);
    }

    @Override
    public final void setCloudPushEnabled(boolean z) {
        KProperty<Object> kProperty = PROPERTIES[3];
        this.cloudPushEnabled.setValue(z);
    }

    @Override
    public final boolean getPushEnabled() {
        KProperty<Object> kProperty = PROPERTIES[9];
        // PushCheck turns this false when the host has no proximity sensor; isExtendedFlow and
        // getTipEnabled return the same flag.
        return (Boolean) this.pushEnabled.getValue();
    }

    @Override
    public final void setPreInitEnabled(boolean z) {
        KProperty<Object> kProperty = PROPERTIES[10];
        this.preInitEnabled.setValue(z);
    }

    @Override
    public final boolean getPreInitEnabled() {
        KProperty<Object> kProperty = PROPERTIES[10];
        return (Boolean) this.preInitEnabled.getValue();
    }

    @Override
    public final boolean getDebugEnabled() {
        KProperty<Object> kProperty = PROPERTIES[11];
        // isDebuggable, isLogEnabled, isDebugLogging, isVerbose, isNamedLoggingEnabled,
        // isDebugEnabled and getManual all return this flag as well.
        return (Boolean) this.debugEnabled.getValue();
    }

    @Override
    public final void setLogLevel(Integer num) {
        KProperty<Object> kProperty = PROPERTIES[17];
        this.logLevel.setValue(num);
    }

    @Override
    public final void setLogLevelKernel(Integer num) {
        KProperty<Object> kProperty = PROPERTIES[18];
        this.logLevelKernel.setValue(num);
    }

    @Override
    public final int getKeyRotationInterval() {
        KProperty<Object> kProperty = PROPERTIES[25];
        return ((Number) this.keyRotationInterval.getValue()).intValue();
    }

    @Override
    public final boolean getTraceEnabled() {
        KProperty<Object> kProperty = PROPERTIES[12];
        // isLoggerReady, isVerboseEnabled and getCashback return this too; the constructor also
        // reads it once for lifeCycleLogLevel's default.
        return (Boolean) this.traceEnabled.getValue();
    }

    @Override
    public final boolean getCloudPushEnabled() {
        KProperty<Object> kProperty = PROPERTIES[3];
        return (Boolean) this.cloudPushEnabled.getValue();
    }

    @Override
    public final void setSafeModeEnabled(boolean z) {
        KProperty<Object> kProperty = PROPERTIES[26];
        // SafeModeCheck is this property's validator and calls applySafeMode; setAllowRefund also
        // lands here.
        this.safeModeEnabled.setValue(z);
    }

    @Override
    public final boolean getTestFeature1Enabled() {
        KProperty<Object> kProperty = PROPERTIES[24];
        return (Boolean) this.testFeature1Enabled.getValue();
    }

    @Override
    public final void setPushEnabled(boolean z) {
        KProperty<Object> kProperty = PROPERTIES[9];
        this.pushEnabled.setValue(z);
    }

    @Override
    public final void setTraceEnabledKernel(boolean z) {
        KProperty<Object> kProperty = PROPERTIES[13];
        this.traceEnabledKernel.setValue(z);
    }

    public final boolean getMockEnabled() {
        KProperty<Object> kProperty = PROPERTIES[23];
        return (Boolean) this.mockEnabled.getValue();
    }

    @Override
    public final boolean getSafeModeEnabled() {
        KProperty<Object> kProperty = PROPERTIES[26];
        return (Boolean) this.safeModeEnabled.getValue();
    }

    @Override
    public final void setKeyRotationInterval(int i) {
        KProperty<Object> kProperty = PROPERTIES[25];
        // KeyRotationCheck clamps the value and records the one it replaces; setTimeout also lands
        // here.
        this.keyRotationInterval.setValue(i);
    }

    @Override
    public final Integer getLogLevelKernel() {
        KProperty<Object> kProperty = PROPERTIES[18];
        return (Integer) this.logLevelKernel.getValue();
    }

    @Override
    public final void setDeepLinkEnabled(boolean z) {
        KProperty<Object> kProperty = PROPERTIES[2];
        this.deepLinkEnabled.setValue(z);
    }

    /** Whether sounds are played (loaded) for the payment feedback. */
    public final boolean getSoundEnabled() {
        return (Boolean) this.soundEnabled.getValue();
    }

    @Override
    public final void setSoundEnabled(boolean enabled) {
        this.soundEnabled.setValue(enabled);
    }

    /** The debug setting (getDebugEnabled), as the POS-link context provider reads it. */
    public final boolean isDebuggable() {
        return getDebugEnabled();
    }

    /** Whether the app talks to a staging backend (the endpoint's isStaging), as the POS-link context provider reads it. */
    public final boolean isDevMode() {
        return (Boolean) this.prefs.isStaging.getValue();
    }

    /** getMockEnabled, in the form the transaction flow factory reads it. */
    public final boolean isMockEnabled() {
        return getMockEnabled();
    }

    /** Whether transactions run the extended flow, which follows the backend's pushes: the push setting, as the flow's listener list reads it. */
    public final boolean isExtendedFlow() {
        return getPushEnabled();
    }

    /** Whether the transaction flow runs its device-requirement query (error 870): not in mock mode. */
    public final boolean isPrimaryJobEnabled() {
        return !getMockEnabled();
    }

    /** getCloudSwitchEnabled, in the form IntentRouterActivity reads it. */
    public final boolean isCloudSwitchEnabled() {
        return getCloudSwitchEnabled();
    }

    /** The locale the app is shown in, or null to follow the card holder / system locale. */
    public final Locale getAppLocale() {
        return (Locale) appLocale.getValue();
    }

    /** The card holder's locale, or null to follow the system locale. */
    public final Locale getCardHolderLocale() {
        return (Locale) cardHolderLocale.getValue();
    }

    /** Whether amounts show the ISO currency code instead of the symbol. */
    public final boolean getAmountIsoCodes() {
        return (Boolean) amountIsoCodes.getValue();
    }

    /** getAmountIsoCodes, under the name LocaleProvider reads it. */
    public final boolean getShowCurrencyISO() {
        return getAmountIsoCodes();
    }

    @Override
    public final Integer getLogLevel() {
        KProperty<Object> kProperty = PROPERTIES[17];
        return (Integer) this.logLevel.getValue();
    }

    @Override
    public final Preferences getStorage() {
        SessionHost sessionHost = this.host;
        int keyBase = PreferencePropertiesKt.DEFAULT_INDEX;
        // The PreferenceSource hook: the Preferences come from the host's createEventSource with a
        // fixed argument.
        return sessionHost.createEventSource(1586628150);
    }

    @Override
    public final ReadUntil getCardAwaitStrategy() {
        KProperty<Object> kProperty = PROPERTIES[6];
        // Can be null when the stored text matches no ReadUntil ordinal, since OrdinalEnumResolver
        // returns null in that case.
        return (ReadUntil) this.cardAwaitStrategy.getValue();
    }

    @Override
    public final void setCloudSwitchEnabled(boolean z) {
        KProperty<Object> kProperty = PROPERTIES[1];
        this.cloudSwitchEnabled.setValue(z);
    }

    @Override
    public final void setDebugEnabled(boolean z) {
        KProperty<Object> kProperty = PROPERTIES[11];
        this.debugEnabled.setValue(z);
    }

    @Override
    public final boolean getCloudSwitchEnabled() {
        KProperty<Object> kProperty = PROPERTIES[1];
        // CloudSwitchCheck masks this with the cloudSwitch permission on read;
        // isCloudSwitchEnabled, isCloudEnabled and getFirmwareReady all return it.
        return (Boolean) this.cloudSwitchEnabled.getValue();
    }

    @Override
    public final boolean getDeepLinkEnabled() {
        KProperty<Object> kProperty = PROPERTIES[2];
        return (Boolean) this.deepLinkEnabled.getValue();
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[0], false);
    }

    @Override
    public final void setLogLevelSam(Integer num) {
        KProperty<Object> kProperty = PROPERTIES[20];
        this.logLevelSam.setValue(num);
    }

    @Override
    public final void setLogLevelPin(Integer num) {
        KProperty<Object> kProperty = PROPERTIES[19];
        this.logLevelPin.setValue(num);
    }

    @Override
    public final boolean getAppSwitchEnabled() {
        KProperty<Object> kProperty = PROPERTIES[0];
        // AppSwitchCheck masks this with the appSwitch permission on read; isAppSwitchEnabled,
        // isEnabled, isPosEnabled and getStoreOpened all return it.
        return (Boolean) this.appSwitchEnabled.getValue();
    }

    @Override
    public final void setTraceEnabled(boolean z) {
        KProperty<Object> kProperty = PROPERTIES[12];
        this.traceEnabled.setValue(z);
    }

    @Override
    public final void setCardAwaitStrategy(ReadUntil readUntil) {
        KProperty<Object> kProperty = PROPERTIES[6];
        this.cardAwaitStrategy.setValue(readUntil);
    }
    /**
     * The appSwitchEnabled setting, under the name the loggers read it.
     */
    public final boolean isAppSwitchEnabled() {
        return getAppSwitchEnabled();
    }

    /**
     * Where the app switch hands its requests: the flow listener the app registered for it
     * (AppContext.getSwitchConfig), or null when the app switch is not configured.
     */
    public final app.flow.FlowListener getAppSwitchTarget() {
        return this.host.getCallback().getSwitchConfig();
    }

    /**
     * The appSwitchEnabled setting, under the name the flows read it (PaymentHandler refuses a POS
     * request with 591 "app switch disabled" when it is off).
     */
    public final boolean isEnabled() {
        return getAppSwitchEnabled();
    }

    /**
     * The set trace (log) level, or null when none is set.
     */
    public final Integer getTraceLevel() {
        return getLogLevel();
    }

    /**
     * The debugEnabled setting, as the metric subscriptions read it: with isLoggerReady, whether
     * they get the session logger (CoreUtils.getEnabledOrNull).
     */
    public final boolean isLogEnabled() {
        return getDebugEnabled();
    }

    /**
     * The traceEnabled setting, as the metric subscriptions read it: with isLogEnabled, whether
     * they get the session logger (CoreUtils.getEnabledOrNull).
     */
    public final boolean isLoggerReady() {
        return getTraceEnabled();
    }

    /**
     * The debugEnabled setting, as the safe-mode cache reads it to log its audit.
     */
    public final boolean isDebugLogging() {
        return getDebugEnabled();
    }

    /**
     * The debugEnabled setting, as the device checks read it: verbose runtime logging, and the
     * debuggable-app flag tolerated.
     */
    public final boolean isVerbose() {
        return getDebugEnabled();
    }

    /** The debugEnabled setting, as the log formatters read it: named objects logged by name. */
    public final boolean isNamedLoggingEnabled() {
        return getDebugEnabled();
    }

    /** The debugEnabled setting, as the request dispatcher's log gate reads it. */
    public final boolean isDebugEnabled() {
        return getDebugEnabled();
    }

    /** The traceEnabled setting (verbose logging, as setVerbose sets it), the request dispatcher's other log gate. */
    public final boolean isVerboseEnabled() {
        return getTraceEnabled();
    }

    /** The cloudPushEnabled setting: pending-transaction pushes are taken up. */
    public final boolean isPendingPushEnabled() {
        return getCloudPushEnabled();
    }

    /**
     * The safeModeEnabled setting: safe mode forced on by the settings.
     */
    public final boolean isSafeModeForced() {
        return getSafeModeEnabled();
    }
    /**
     * The POS switch: the app switch that enables the bound ServerService.
     */
    public final boolean isPosEnabled() {
        return getAppSwitchEnabled();
    }

    /**
     * The POS-link switch: the deep link that enables DeepLinkActivity.
     */
    public final boolean isPosLinkEnabled() {
        return getDeepLinkEnabled();
    }

    /**
     * The cloud switch that enables CloudSwitchActivity.
     */
    public final boolean isCloudEnabled() {
        return getCloudSwitchEnabled();
    }

    // The first-commit names of id.TerminalSettings: second names of the settings above (the
    // interface's members match the store's settings one to one by type; getFirmwareReady is
    // MainViewModel's isCloudPermitted, the permission-checked cloud switch).
    @Override public final ReadUntil getProfile() { return getCardAwaitStrategy(); }
    /**
     * getProfile and setProfileValue carry the card await strategy, not a profile.
     */
    @Override public final void setProfileValue(ReadUntil profile) { setCardAwaitStrategy(profile); }
    @Override public final Integer getMinAmount() { return getLogLevel(); }
    @Override public final void setMinAmountValue(Integer value) { setLogLevel(value); }
    @Override public final Integer getMaxAmount() { return getLogLevelKernel(); }
    @Override public final void setMaxAmountValue(Integer value) { setLogLevelKernel(value); }
    @Override public final Integer getDefaultAmount() { return getLogLevelPin(); }
    @Override public final void setDefaultAmount(Integer value) { setLogLevelPin(value); }
    @Override public final Integer getIdleTimeout() { return getLogLevelSam(); }
    @Override public final void setIdleTimeoutValue(Integer value) { setLogLevelSam(value); }
    /**
     * getRetryCount and setRetryCount hold alertLevel, whose default is 4.
     */
    @Override public final int getRetryCount() { return getAlertLevel(); }
    @Override public final void setRetryCount(int value) { setAlertLevel(value); }
    /**
     * getMaxRetries and setTimeout both hold keyRotationInterval, so a timeout set above 504 reads
     * back as 504.
     */
    @Override public final int getMaxRetries() { return getKeyRotationInterval(); }
    @Override public final void setTimeout(int value) { setKeyRotationInterval(value); }
    @Override public final boolean getAutoLogin() { return getPreInitEnabled(); }
    @Override public final void setAutoLogin(boolean z) { setPreInitEnabled(z); }
    @Override public final boolean getTipEnabled() { return getPushEnabled(); }
    @Override public final void setTipEnabled(boolean z) { setPushEnabled(z); }
    @Override public final boolean getDemoMode() { return getTestFeature1Enabled(); }
    @Override public final void setDemoMode(boolean z) { setTestFeature1Enabled(z); }
    /**
     * setVerbose writes traceEnabled and getCashback reads it.
     */
    @Override public final void setVerbose(boolean z) { setTraceEnabled(z); }
    @Override public final boolean getCashback() { return getTraceEnabled(); }
    /**
     * setDebugMode and getManual hold debugEnabled, which DebugCheck forces false while the config
     * is locked.
     */
    @Override public final void setDebugMode(boolean z) { setDebugEnabled(z); }
    @Override public final boolean getManual() { return getDebugEnabled(); }
    @Override public final boolean getFirmwareReady() { return getCloudSwitchEnabled(); }
    /**
     * setKeepAlive and getStoreOpened hold the app switch, so a keep-alive write also toggles the
     * ServerService component.
     */
    @Override public final void setKeepAlive(boolean z) { setAppSwitchEnabled(z); }
    @Override public final boolean getStoreOpened() { return getAppSwitchEnabled(); }
    @Override public final void setReceiptCopy(boolean z) { setDeepLinkEnabled(z); }
    @Override public final boolean getConfigured() { return getDeepLinkEnabled(); }
    /**
     * setShowAmount and getOnline hold cloudPushEnabled, which needs a proximity sensor to stay
     * true.
     */
    @Override public final void setShowAmount(boolean z) { setCloudPushEnabled(z); }
    @Override public final boolean getOnline() { return getCloudPushEnabled(); }
    @Override public final void setAutoPrint(boolean z) { setTraceEnabledKernel(z); }
    @Override public final boolean getPrinterReady() { return getTraceEnabledKernel(); }
    @Override public final void setSkipPin(boolean z) { setTraceEnabledPin(z); }
    @Override public final boolean getPinBypass() { return getTraceEnabledPin(); }
    @Override public final void setPrintReceipt(boolean z) { setTraceEnabledSam(z); }
    @Override public final boolean getSignatureRequired() { return getTraceEnabledSam(); }
    /**
     * setAllowRefund and getReversalAllowed hold safeModeEnabled, so both reach applySafeMode
     * through SafeModeCheck.
     */
    @Override public final void setAllowRefund(boolean z) { setSafeModeEnabled(z); }
    @Override public final boolean getReversalAllowed() { return getSafeModeEnabled(); }

    /** The card await strategy (getCardAwaitStrategy), under the name the PIN controller reads. */
    public final ReadUntil getReadUntil() {
        return getCardAwaitStrategy();
    }

    /**
     * The terminal config payments fall back to: the one the session's config store holds. A
     * payment cannot go on without one, so a missing config fails with IllegalStateException.
     */
    public final app.payment3.Transaction2 requireConfig() {
        // The config is fetched from the host's app state on each call; nothing is cached in this
        // store.
        app.payment3.Transaction2 config = host.getAppState().getCurrentConfig();
        if (config == null) {
            throw new IllegalStateException("no terminal config");
        }
        return config;
    }

    /** Stores the card await strategy (setCardAwaitStrategy). */
    public final void setReadUntil(ReadUntil readUntil) {
        setCardAwaitStrategy(readUntil);
    }
}
