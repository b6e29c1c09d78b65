/*
 * Describes the running client: SDK, app and Android versions, device identity, installer, locales
 * and session state. Across runs it tracks whether each version changed by comparing it with a
 * string persisted in a preference property, whose source is this object through getStorage. Each
 * check runs once inside a lazy, which writes the new value back, records the previous state in a
 * field and may clear the pending-update flag. Companion lazies such as sdkVersionUpdated and
 * appUpdated force their check first and only then read that field. getLabel and toString combine
 * the results through FontUtils.describeWithArgs, and handleIntent advances or extends the
 * persisted Revision depending on whether anything changed.
 */
package app.context;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import app.payment2.MerchantAccount;

import config.flow.PushConfigPredicate;

import app.payment3.Revision;

import id.Privilege;


import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.payment2.Deployment;

import app.core.LocaleProvider;

import preference.DefaultedProperty;
import preference.PreferenceProperty;
import preference.PreferenceSource;
import preference.AsString;
import preference.Preferences;

import app.font.FontUtils;

import version.Version;

/**
 * The class producing the label of current client (mobile application SDK instance),
 * including the version of SDK, device name etc.
 */
public final class ClientInfo implements Describable, PreferenceSource, SessionInfo {
    /**
     * Metadata for the preference-backed properties, read by index: 0 SDK version, 1 SDK API
     * version, 2 app version, 3 Android release, 4 persisted Revision, 5 pending-update flag.
     */
    public static final kotlin.reflect.KProperty<Object>[] PROPERTIES = new kotlin.reflect.KProperty[]{
            ObjectDescriber.property(ClientInfo.class, "_sdkVersion", "get_sdkVersion()Ljava/lang/String;"),
            ObjectDescriber.property(ClientInfo.class, "_sdkApiVersion", "get_sdkApiVersion()Ljava/lang/String;"),
            ObjectDescriber.property(ClientInfo.class, "_appVersion", "get_appVersion()Ljava/lang/String;"),
            ObjectDescriber.property(ClientInfo.class, "_apiVersion", "get_apiVersion()Ljava/lang/String;"),
            ObjectDescriber.property(ClientInfo.class, "_version", "get_version()Lio/renbeza/sdk/internal/domain/Version;"),
            ObjectDescriber.property(ClientInfo.class, "shouldBeUpdated", "getShouldBeUpdated()Z")};
    /**
     * Passed as the last argument of getLabel and toString; when non-null it also makes both
     * descriptions notable.
     */
    public Throwable error;
    /**
     * Set only by SdkVersionInit: null when the stored string equals the current one, the current
     * version when the stored value is blank, otherwise the stored string parsed.
     */
    public Version previousSdkVersion;
    /**
     * Same rule as previousSdkVersion, set by SdkApiVersionInit for the SDK API version.
     */
    public Version previousSdkApiVersion;
    /**
     * Written by AppVersionInit; appUpdated reads it only after forcing that lazy.
     */
    public boolean appChanged;
    /**
     * Rewritten by every getRelease call; apiUpdated caches the value from the first call.
     */
    public boolean apiChanged;
    /**
     * Set by SdkVersionInit when the previous SDK version equals the current one, which includes
     * the blank-store case; the descriptions then say "installed" rather than "updated".
     */
    public boolean installed;
    public final SessionHost host;
    public final PreferenceProperty sdkVersionStore;
    public final PreferenceProperty sdkApiVersionStore;
    public final PreferenceProperty appVersionStore;
    public final PreferenceProperty apiVersionStore;
    public final DefaultedProperty versionHolder;
    public final kotlin.Lazy androidId;
    public final DefaultedProperty shouldUpdateStore;
    public final kotlin.Lazy sdkVersionLazy;
    public final kotlin.Lazy sdkVersionUpdated;
    public final kotlin.Lazy sdkApiVersionLazy;
    public final kotlin.Lazy sdkApiVersionUpdated;
    public final kotlin.Lazy cliVersion;
    public final kotlin.Lazy ssgVersion;
    public final kotlin.Lazy pinVersion;
    public final kotlin.Lazy kernelVersion;
    public final kotlin.Lazy samVersion;
    public final kotlin.Lazy protocolVersion;
    public final kotlin.Lazy updated;
    public final int sdkInt;
    public final kotlin.Lazy apiUpdated;
    public final kotlin.Lazy androidVersionName;
    public final kotlin.Lazy appTitle;
    public final kotlin.Lazy appVersionLazy;
    public final kotlin.Lazy appUpdated;
    public final kotlin.Lazy deviceName;
    public final String manufacturer;
    public final String model;
    public final String brand;
    public final boolean is64Bit;

    public ClientInfo(SessionHost host) {
        this.host = host;
        int sdkVersionKey = VersionUtils.SDK_VERSION_KEY;
        AsString asString = AsString.INSTANCE;
        // Each version is persisted as a plain string under its own key, with AsString as both
        // converters; the lazies below compare fresh values with these stores.
        sdkVersionStore = Preferences.property(sdkVersionKey, this, asString, asString, false, 48);
        sdkApiVersionStore = Preferences.property(VersionUtils.SDK_API_VERSION_KEY, this, asString, asString, false, 48);
        appVersionStore = Preferences.property(VersionUtils.APP_VERSION_KEY, this, asString, asString, false, 48);
        apiVersionStore = Preferences.property(VersionUtils.ANDROID_VERSION_KEY, this, asString, asString, false, 48);
        int versionKey = VersionUtils.VERSION_KEY;
        preference.FormatVersion formatVersion = preference.FormatVersion.INSTANCE;
        preference.ParseVersion parseVersion = preference.ParseVersion.INSTANCE;
        VersionInitializer versionInitializer = VersionInitializer.INSTANCE;
        // The Revision is stored through FormatVersion and read back through ParseVersion, with
        // VersionInitializer as its initializer.
        versionHolder = new DefaultedProperty<>(versionKey, this, versionInitializer, formatVersion, parseVersion, null, true);
        final class AndroidIdInit extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public AndroidIdInit() {
                super(0);
            }

            @Override
            public final Object invoke() {
                try {
                    // A null or blank Android id, or any Exception while reading it, makes the
                    // result null.
                    String string = Settings.Secure.getString(ClientInfo.this.host.getApplication().getContentResolver(), "android_id");
                    int blank;
                    if (string != null && !kotlin.text.StringsKt.isBlank(string)) {
                        blank = 0;
                    } else {
                        blank = 1;
                    }
                    if (blank == 0) {
                        return string;
                    }
                } catch (Exception ignored) {}
                return null;
            }
        }
        // LazyThreadSafetyMode.NONE computes without locking, so concurrent first reads can each
        // run the lookup.
        androidId = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new AndroidIdInit());
        int shouldUpdateKey = VersionUtils.SHOULD_BE_UPDATED_KEY;
        boolean noAbis = false;
        // Persisted pending-update flag read by isPending; the version checks below call
        // setShouldUpdate(false) on it.
        shouldUpdateStore = Preferences.booleanProperty(shouldUpdateKey, this, false);
        final class SdkVersionInit extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public SdkVersionInit() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Integer one = Integer.valueOf(1);
                // The SDK's own version, compared as a string with the stored one when this lazy
                // first runs.
                Version current = new Version(one, Integer.valueOf(9), "12-RC3-minified", one);
                String currentString = current.asString();
                PreferenceProperty store = ClientInfo.this.sdkVersionStore;
                kotlin.reflect.KProperty<Object>[] properties = ClientInfo.PROPERTIES;
                kotlin.reflect.KProperty<Object> property = properties[0];
                String stored = (String) store.get();
                boolean changed = !kotlin.jvm.internal.Intrinsics.areEqual(currentString, stored);
                // A blank stored value means a fresh install
                ClientInfo.this.previousSdkVersion = changed ? (stored != null && !kotlin.text.StringsKt.isBlank(stored) ? 0 : 1) != 0 ? current : VersionUtils.parseVersion(stored) : null;
                if (changed) {
                    PreferenceProperty updatedStore = ClientInfo.this.sdkVersionStore;
                    kotlin.reflect.KProperty<Object> updatedProperty = properties[0];
                    updatedStore.set(currentString);
                    // A previous version that really differs clears the pending-update flag. An
                    // equal one (the blank-store case, or a stored string that parses to the same
                    // version) marks the client as installed.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(current, ClientInfo.this.previousSdkVersion)) {
                        ClientInfo.this.setShouldUpdate(false);
                    } else {
                        ClientInfo.this.installed = true;
                    }
                }
                return current;
            }
        }
        SdkVersionInit sdkVersionInit = new SdkVersionInit();
        // Default synchronized lazy: the compare-and-store and its side effects run once per
        // instance, on the first getSdkVersion call.
        sdkVersionLazy = kotlin.LazyKt.lazy(sdkVersionInit);
        final class SdkVersionUpdatedInit extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public SdkVersionUpdatedInit() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Forces SdkVersionInit first so previousSdkVersion is set before it is read;
                // otherwise the field could still be null.
                ClientInfo.this.getSdkVersion();
                return ClientInfo.this.previousSdkVersion;
            }
        }
        SdkVersionUpdatedInit sdkVersionUpdatedInit = new SdkVersionUpdatedInit();
        sdkVersionUpdated = kotlin.LazyKt.lazy(sdkVersionUpdatedInit);
        final class SdkApiVersionInit extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public SdkApiVersionInit() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Same compare-and-store as SdkVersionInit, for the SDK API version. The
                // difference is that an equal previous value does not set installed.
                Version current = VersionUtils.parseVersion("1.8.5");
                String currentString = current.asString();
                PreferenceProperty store = ClientInfo.this.sdkApiVersionStore;
                kotlin.reflect.KProperty<Object>[] properties = ClientInfo.PROPERTIES;
                kotlin.reflect.KProperty<Object> property = properties[1];
                String stored = (String) store.get();
                boolean changed = !kotlin.jvm.internal.Intrinsics.areEqual(currentString, stored);
                ClientInfo.this.previousSdkApiVersion = changed ? (stored != null && !kotlin.text.StringsKt.isBlank(stored) ? 0 : 1) != 0 ? current : VersionUtils.parseVersion(stored) : null;
                if (changed) {
                    PreferenceProperty updatedStore = ClientInfo.this.sdkApiVersionStore;
                    kotlin.reflect.KProperty<Object> updatedProperty = properties[1];
                    updatedStore.set(currentString);
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(current, ClientInfo.this.previousSdkApiVersion)) {
                        ClientInfo.this.setShouldUpdate(false);
                    }
                }
                return current;
            }
        }
        SdkApiVersionInit sdkApiVersionInit = new SdkApiVersionInit();
        sdkApiVersionLazy = kotlin.LazyKt.lazy(sdkApiVersionInit);
        final class SdkApiVersionUpdatedInit extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public SdkApiVersionUpdatedInit() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // The value is fetched only to make SdkApiVersionInit run before
                // previousSdkApiVersion is read.
                Version value = (Version) ClientInfo.this.sdkApiVersionLazy.getValue();
                return ClientInfo.this.previousSdkApiVersion;
            }
        }
        SdkApiVersionUpdatedInit sdkApiVersionUpdatedInit = new SdkApiVersionUpdatedInit();
        sdkApiVersionUpdated = kotlin.LazyKt.lazy(sdkApiVersionUpdatedInit);
        // PUBLICATION lazies may run their initializer on several threads at once, but all readers
        // get the first value stored; cli and ssg are fixed versions.
        cliVersion = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, SdkVersionDefault.INSTANCE);
        ssgVersion = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, DefaultSdkApiVersion.INSTANCE);
        pinVersion = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, SdkApiVersionProvider.INSTANCE);
        kernelVersion = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, KernelVersionProvider.INSTANCE);
        final class SamVersionInit extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public SamVersionInit() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Asks the host's sam provider for its version string on first access and parses
                // it with parseVersionOrNull.
                return VersionUtils.parseVersionOrNull(ClientInfo.this.host.getSamProvider().getSamVersion());
            }
        }
        samVersion = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new SamVersionInit());
        protocolVersion = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, ProtocolVersionProvider.INSTANCE);
        final class UpdatedInit extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public UpdatedInit() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // True when the SDK, SDK API or app version changed since the stored values.
                // Example: only the app version changed, so sdkChanged 0, sdkApiChanged 0,
                // appUpdated true, result true. An Android release change alone is not included
                // here.
                int sdkChanged = (Version) ClientInfo.this.sdkVersionUpdated.getValue() != null ? 1 : 0;
                int sdkApiChanged = (Version) ClientInfo.this.sdkApiVersionUpdated.getValue() != null ? 1 : 0;
                boolean booleanValue = (Boolean) ClientInfo.this.appUpdated.getValue();
                return sdkChanged != 0 || sdkApiChanged != 0 || booleanValue;
            }
        }
        this.updated = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new UpdatedInit());
        // Captured once at construction; getLabel reports this value.
        sdkInt = Build.VERSION.SDK_INT;
        final class ApiUpdatedInit extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public ApiUpdatedInit() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // getRelease overwrites the stored release, so later calls see no change; this
                // default lazy keeps the answer from the first call for the instance's lifetime.
                ClientInfo.this.getRelease();
                return ClientInfo.this.apiChanged;
            }
        }
        ApiUpdatedInit apiUpdatedInit = new ApiUpdatedInit();
        apiUpdated = kotlin.LazyKt.lazy(apiUpdatedInit);
        int previewSdkInt = Build.VERSION.PREVIEW_SDK_INT;
        androidVersionName = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, AndroidCodeName.INSTANCE);
        final class AppTitleInit extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public AppTitleInit() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // The app label with the version name (without build code) removed. Example: label
                // "Shop 2.1" and versionName "2.1" give "Shop " (surrounding spaces are kept).
                return kotlin.text.StringsKt.replace(ClientInfo.loadAppLabel(ClientInfo.this), ClientInfo.this.getVersionName(false), "", false);
            }
        }
        appTitle = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new AppTitleInit());
        final class AppVersionInit extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public AppVersionInit() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ClientInfo info = ClientInfo.this;
                int blank = 1;
                // The stored comparison uses the version name with the build code and without the
                // label. Example: versionName "2.1", code 42 gives "2.1 (42)", so a new build with
                // the same name still counts as changed.
                String current = kotlin.text.StringsKt.replace(info.getVersionName(true), ClientInfo.loadAppLabel(ClientInfo.this), "", false);
                PreferenceProperty store = ClientInfo.this.appVersionStore;
                kotlin.reflect.KProperty<Object>[] properties = ClientInfo.PROPERTIES;
                kotlin.reflect.KProperty<Object> property = properties[2];
                String stored = (String) store.get();
                boolean changed = !kotlin.jvm.internal.Intrinsics.areEqual(current, stored);
                ClientInfo owner = ClientInfo.this;
                owner.appChanged = changed;
                if (changed) {
                    PreferenceProperty updatedStore = owner.appVersionStore;
                    kotlin.reflect.KProperty<Object> updatedProperty = properties[2];
                    updatedStore.set(current);
                    // The pending-update flag is cleared only when a non-blank stored value
                    // existed; a first run with nothing stored leaves it alone.
                    if ((stored != null && !kotlin.text.StringsKt.isBlank(stored) ? 0 : blank) == 0) {
                        ClientInfo.this.setShouldUpdate(false);
                    }
                }
                // The returned value omits the build code, unlike the string that was compared and
                // stored.
                return kotlin.text.StringsKt.replace(ClientInfo.this.getVersionName(false), ClientInfo.loadAppLabel(ClientInfo.this), "", false);
            }
        }
        AppVersionInit appVersionInit = new AppVersionInit();
        appVersionLazy = kotlin.LazyKt.lazy(appVersionInit);
        final class AppUpdatedInit extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public AppUpdatedInit() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Forces AppVersionInit so appChanged holds this run's result before it is read.
                ClientInfo.this.getAppVersion();
                return ClientInfo.this.appChanged;
            }
        }
        AppUpdatedInit appUpdatedInit = new AppUpdatedInit();
        appUpdated = kotlin.LazyKt.lazy(appUpdatedInit);
        final class DeviceNameInit extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public DeviceNameInit() {
                super(0);
            }

            @Override
            public final Object invoke() {
                int blank = 1;
                String names = null;
                try {
                    LinkedHashSet set = new LinkedHashSet<>();
                    ContentResolver contentResolver = ClientInfo.this.getApplication().getContentResolver();
                    // Collects values under both keys from the Secure, System and Global tables;
                    // the LinkedHashSet drops duplicates and keeps first-seen order.
                    for (String key : (List<String>) kotlin.collections.CollectionsKt.listOf(new String[]{"bluetooth_name", "device_name"})) {
                        String secureName = Settings.Secure.getString(contentResolver, key);
                        if (secureName != null) {
                            set.add(secureName);
                        }
                        String systemName = Settings.System.getString(contentResolver, key);
                        if (systemName != null) {
                            set.add(systemName);
                        }
                        String globalName = Settings.Global.getString(contentResolver, key);
                        if (globalName != null) {
                            set.add(globalName);
                        }
                    }
                    DeviceNameFilter filter = DeviceNameFilter.INSTANCE;
                    // Drops the entries that DeviceNameFilter rejects before joining.
                    set.removeIf(new PushConfigPredicate(filter, 1));
                    // Joined with single spaces; a limit of -1 means no truncation, so the "..."
                    // marker is never used.
                    names = kotlin.collections.CollectionsKt.joinToString(set, " ", "", "", -1, "...", null);
                } catch (RuntimeException ignored) {}
                // A blank join result, or a RuntimeException from any settings read, gives "N/A".
                return (names != null && !kotlin.text.StringsKt.isBlank(names) ? 0 : blank) != 0 ? "N/A" : names;
            }
        }
        deviceName = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new DeviceNameInit());
        manufacturer = Build.MANUFACTURER;
        model = Build.MODEL;
        brand = Build.BRAND;
        // noAbis is false, so this is true exactly when the device lists at least one 64-bit ABI.
        is64Bit = !(Build.SUPPORTED_64_BIT_ABIS.length == 0 ? true : noAbis);
    }

    /**
     * Used by the title and app-version lazies to strip the label out of version strings.
     */
    public static final String loadAppLabel(ClientInfo info) {
        CharSequence label = info.getApplication().getApplicationInfo().loadLabel(info.getApplication().getPackageManager());
        // Falls back to the manifest's nonLocalizedLabel when kotlin.text.StringsKt.Q holds for the loaded label.
        return (kotlin.text.StringsKt.isBlank(label) ? info.getApplication().getApplicationInfo().nonLocalizedLabel : label).toString();
    }

    public final Set<Privilege> getPrivileges() {
        return host.getPrivileges();
    }

    public final Version getSdkVersion() {
        return (Version) sdkVersionLazy.getValue();
    }

    /**
     * Reads the persisted Revision through the property at index 4.
     */
    public final Revision getVersion() {
        DefaultedProperty holder = this.versionHolder;
        kotlin.reflect.KProperty<Object> property = PROPERTIES[4];
        return (Revision) holder.get();
    }

    /**
     * True when any SDK, SDK API or app version changed, or when forced and the Android release
     * changed. The non-short-circuit | evaluates both sides, so apiUpdated and updated are both
     * initialized. Example: only the Android release changed gives false unless forced is true.
     */
    public final boolean isUpdatedOrForced(boolean forced) {
        boolean booleanValue = (Boolean) this.updated.getValue();
        return (isApiUpdated() && forced) | booleanValue;
    }

    /**
     * Replaces the stored Revision: advance when a version changed since the last run, otherwise
     * extend, both stamped with the current time and the deployment. The intent is not read.
     */
    @Override
    public final void handleIntent(Deployment source, Intent intent) {
        Revision version = getVersion();
        Revision next;
        if (isUpdatedOrForced(false)) {
            Revision.RevisionFactory factory = Revision.FACTORY;
            next = version.advance(System.currentTimeMillis(), source);
        } else {
            Revision.RevisionFactory factory = Revision.FACTORY;
            next = version.extend(System.currentTimeMillis(), source);
        }
        DefaultedProperty holder = this.versionHolder;
        kotlin.reflect.KProperty<Object> property = PROPERTIES[4];
        holder.set(next);
    }

    /**
     * Prefers the package's versionName, otherwise uses the long version code as text. Example
     * with withBuild: "2.1" with code 42 gives "2.1 (42)"; "2.1.42" already contains "42" and
     * stays unchanged. Any exception, such as a missing package, is rethrown unchecked.
     */
    public final String getVersionName(boolean withBuild) {
        try {
            PackageInfo packageInfo;
            // API 33 and newer take PackageInfoFlags; older releases use the int-flag overload.
            if (Build.VERSION.SDK_INT >= 33) {
                PackageManager.PackageInfoFlags flags = PackageManager.PackageInfoFlags.of(256L);
                packageInfo = getApplication().getPackageManager().getPackageInfo(getApplication().getPackageName(), flags);
            } else {
                packageInfo = getApplication().getPackageManager().getPackageInfo(getApplication().getPackageName(), 256);
            }
            String versionName = packageInfo.versionName;
            String versionCode = String.valueOf(androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(packageInfo));
            if ((versionName == null || kotlin.text.StringsKt.isBlank(versionName) ? 1 : 0) != 0) {
                versionName = versionCode;
            } else if (!kotlin.text.StringsKt.contains(versionName, versionCode, false) && withBuild) {
                versionName = androidx.activity.g_2.b(versionName, " (", versionCode, ")");
            }
            return versionName;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final Revision getRevision() {
        return getVersion();
    }

    public final Application getApplication() {
        return host.getApplication();
    }

    /**
     * Writes the persisted pending-update flag; the version checks call it with false when a real
     * change is seen.
     */
    public final void setShouldUpdate(boolean should) {
        DefaultedProperty store = this.shouldUpdateStore;
        kotlin.reflect.KProperty<Object> property = PROPERTIES[5];
        store.set(should);
    }

    /** The device model (Build.MODEL). */
    public final String getModel() {
        return model;
    }

    /** The id the device is known by: its Android id. */
    public final String getDeviceId() {
        return getAndroidId();
    }

    /**
     * May be null when the id could not be read; computed once per instance.
     */
    public final String getAndroidId() {
        return (String) androidId.getValue();
    }

    public final boolean isApiUpdated() {
        return (Boolean) apiUpdated.getValue();
    }

    @Override
    public final Preferences getStorage() {
        SessionHost sessionHost = host;
        int storeId = Preferences.STORE_ID;
        return sessionHost.getPreferenceStore(1085426939);
    }

    /**
     * Returns the Android release and records whether it changed since the stored one.
     */
    public final String getRelease() {
        String release = Build.VERSION.RELEASE;
        PreferenceProperty store = apiVersionStore;
        kotlin.reflect.KProperty<Object>[] properties = PROPERTIES;
        kotlin.reflect.KProperty<Object> property = properties[3];
        String stored = (String) store.get();
        boolean changed;
        // A null stored value (nothing recorded yet) never counts as a change, though the release
        // is still stored below. Example: stored "13", running "14" gives apiChanged true and
        // stores "14"; the next call sees no change.
        if (stored != null && !kotlin.jvm.internal.Intrinsics.areEqual(release, stored)) {
            changed = true;
        } else {
            changed = false;
        }
        apiChanged = changed;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(release, stored)) {
            PreferenceProperty updatedStore = apiVersionStore;
            kotlin.reflect.KProperty<Object> updatedProperty = properties[3];
            updatedStore.set(release);
        }
        return release;
    }

    public final String getAppTitle() {
        return (String) appTitle.getValue();
    }

    public final String getPackageName() {
        return getApplication().getPackageName();
    }

    /** getPackageName, under the name the native config (SdkConfig's x-app-package) reads it. */
    public final String getPackageName2() {
        return getPackageName();
    }

    /** getRelease, under the name the native config (SdkConfig's x-os-version) reads it. */
    public final String refreshReleaseVersion() {
        return getRelease();
    }

    /** The device's hardware: its maker and model, with the hardware name the kernel reports (Build.HARDWARE). */
    @Override
    public final String getHardwareDescription() {
        return manufacturer + " " + model + " (" + Build.HARDWARE + ")";
    }

    public final String getAppVersion() {
        return (String) appVersionLazy.getValue();
    }

    /**
     * Returns the current account's id, or null when the session store has no account.
     */
    public final String getAccountId() {
        SessionLock lock = host.getSessionLock();
        kotlin.reflect.KProperty[] properties;
        int hasAccount;
        synchronized (lock.store) {
            PreferenceProperty accountProperty = lock.store.accountProperty;
            properties = SessionStore.PROPERTIES;
            kotlin.reflect.KProperty property = properties[0];
            // Reads the account under the store lock.
            hasAccount = (MerchantAccount) accountProperty.read() != null ? 1 : 0;
        }
        String id;
        if (hasAccount != 0) {
            synchronized (lock.store) {
                PreferenceProperty accountProperty = lock.store.accountProperty;
                kotlin.reflect.KProperty property = properties[0];
                MerchantAccount account = (MerchantAccount) accountProperty.read();
                // Reads the account again under a second lock; if it became null in between, the
                // store's defaultAccount supplies the id.
                id = (account == null ? lock.store.defaultAccount : account).id;
            }
        } else {
            id = null;
        }
        return id;
    }

    /** The session's description in log lines (SessionInfo): the full label. */
    @Override
    public final String getDescription() {
        return getLabel();
    }

    /**
     * Builds the full label; "*" marks a version changed since the last run, "!" a pending update.
     */
    @Override
    public final String getLabel() {
        try {
            // The 64-bit ABI list is reported only when the device supports 64-bit and this
            // process runs as 64-bit; otherwise the 32-bit list is used.
            String[] abis = is64Bit && android.os.Process.is64Bit() ? Build.SUPPORTED_64_BIT_ABIS : Build.SUPPORTED_32_BIT_ABIS;
            // Twenty-two positional arguments whose order must match what describeWithArgs formats
            // for this class.
            Object[] args = new Object[22];
            String id = getAndroidId();
            boolean notable = false;
            args[0] = id;
            args[1] = getToken();
            args[2] = getAccountId();
            args[3] = host.describe(null);
            args[4] = host.getSessionLock().getState();
            SessionLock lock = host.getSessionLock();
            boolean pending;
            synchronized (lock.store) {
                pending = lock.store.isPending();
            }
            args[5] = pending;
            args[6] = getVersion();
            String sdk = getSdkVersion().asString();
            // The SDK marker condition is a non-null previous version, which includes the
            // blank-store case.
            if (((Version) sdkVersionUpdated.getValue() != null ? 1 : 0) != 0) {
                sdk = j.f_2.a(sdk, "*");
            }
            String api = ((Version) sdkApiVersionLazy.getValue()).asString();
            if (((Version) sdkApiVersionUpdated.getValue() != null ? 1 : 0) != 0) {
                api = j.f_2.a(api, "*");
            }
            String app = getVersionName(true);
            if ((Boolean) appUpdated.getValue()) {
                app = j.f_2.a(app, "*");
            }
            // getRelease also stores the current release, so the marker relies on isApiUpdated's
            // cached first answer.
            String android = getRelease();
            if (isApiUpdated()) {
                android = j.f_2.a(android, "*");
            }
            // The pending marker goes on the SDK, SDK API and app versions, but not on the Android
            // release.
            if (isPending()) {
                sdk = j.f_2.a("!", sdk);
                api = j.f_2.a("!", api);
                app = j.f_2.a("!", app);
            }
            // The version entries are joined with "; " and no truncation; sam, pin and knl go
            // through VersionUtils.formatVersion.
            args[7] = kotlin.collections.CollectionsKt.joinToString(kotlin.collections.CollectionsKt.listOf(new String[]{j.f_2.a("app:", app), j.f_2.a("sdk:", sdk), j.f_2.a("api:", api),
                    "cli:" + (Version) cliVersion.getValue(), "ssg:" + (Version) ssgVersion.getValue(),
                    VersionUtils.formatVersion("sam", (Version) samVersion.getValue()), VersionUtils.formatVersion("pin", (Version) pinVersion.getValue()),
                    VersionUtils.formatVersion("knl", (Version) kernelVersion.getValue()), "log:0.70.0", "utl:0.149.0", "rct:0.25.0",
                    j.f_2.a("android:", android)}), "; ", "", "", -1, "...", null);
            args[8] = (Version) protocolVersion.getValue();
            // "installed" takes precedence over "updated"; the argument is null when neither
            // applies.
            args[9] = installed ? "installed" : ((Boolean) this.updated.getValue()).booleanValue() ? "updated" : null;
            args[10] = isApiUpdated() ? "Android api updated" : null;
            args[11] = getAppTitle();
            args[12] = getPackageName();
            String installingPackageName;
            // API 30 and newer read the installer from getInstallSourceInfo; older releases use
            // getInstallerPackageName.
            if (Build.VERSION.SDK_INT >= 30) {
                installingPackageName = getApplication().getPackageManager().getInstallSourceInfo(getPackageName()).getInstallingPackageName();
            } else {
                installingPackageName = getApplication().getPackageManager().getInstallerPackageName(getPackageName());
            }
            args[13] = installingPackageName == null ? "N/A" : installingPackageName;
            args[14] = sdkInt;
            args[15] = manufacturer;
            args[16] = brand;
            args[17] = model;
            args[18] = (String) deviceName.getValue();
            host.getLocaleManager();
            // Copies the supported locales and keeps each non-blank language code once, in
            // first-seen order.
            Iterable locales = new LinkedHashSet<>(LocaleProvider.supportedLocales);
            Collection languages = new LinkedHashSet<>();
            for (Locale locale : (Iterable<Locale>) locales) {
                String language = locale.getLanguage();
                if (kotlin.text.StringsKt.isBlank(language)) {
                    language = null;
                }
                if (language != null) {
                    languages.add(language);
                }
            }
            args[19] = languages;
            args[20] = kotlin.collections.ArraysKt.asList(abis);
            args[21] = error;
            // The description is flagged as notable when the pending-update flag is set or error
            // is non-null.
            return FontUtils.describeWithArgs(this, args, isPending() || error != null ? true : notable);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final String getToken() {
        return host.getSessionLock().getToken();
    }

    @Override
    public final boolean isPending() {
        DefaultedProperty store = this.shouldUpdateStore;
        kotlin.reflect.KProperty<Object> property = PROPERTIES[5];
        return (Boolean) store.get();
    }

    @Override
    public final String toString() {
        // A shorter description with the same change markers. It uses getAppVersion (no build
        // code) instead of getVersionName(true), has no pending marker, and stores the current
        // release as a side effect of getRelease.
        String sdkVersion = getSdkVersion().asString();
        String sdk = ((Version) sdkVersionUpdated.getValue() != null ? 1 : 0) != 0 ? j.f_2.a(sdkVersion, "*") : sdkVersion;
        String sdkApiVersion = ((Version) sdkApiVersionLazy.getValue()).asString();
        String api = ((Version) sdkApiVersionUpdated.getValue() != null ? 1 : 0) != 0 ? j.f_2.a(sdkApiVersion, "*") : sdkApiVersion;
        String appVersion = getAppVersion();
        String app = ((Boolean) appUpdated.getValue()).booleanValue() ? j.f_2.a(appVersion, "*") : appVersion;
        String release = getRelease();
        return FontUtils.describeWithArgs(this,
                new Object[]{sdk, api, app, isApiUpdated() ? j.f_2.a(release, "*") : release, getVersion(),
                installed ? "installed" : ((Boolean) updated.getValue()).booleanValue() ? "updated" : null,
                isApiUpdated() ? "Android api updated" : null, error}, isPending() || error != null);
    }

    @Override
    public final String getSubtitle() {
        return model;
    }

    @Override
    public final String getTitle() {
        return manufacturer;
    }

    @Override
    public final Revision getTimeSource() {
        return getVersion();
    }

    /**
     * Throws any Throwable without wrapping it, through an erased cast to T; it never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
