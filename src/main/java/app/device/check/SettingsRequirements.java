/*
 * A group of type 32 named settings whose entries test Android settings values. requireSetting
 * turns a name into a lowercase prefix.key form, with setting as the default prefix, and stores it
 * in secureSettings; iteration yields systemSettings first, then secureSettings. Each SettingEntry
 * reads its value on demand: the prefix setting reads Settings.System, secure reads
 * Settings.Secure, and any other prefix reads Settings.Global.
 */
package app.device.check;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import android.provider.Settings;
import app.layout.CoreUtils;

public final class SettingsRequirements extends FeatureGroup implements SettingsSink {
    public final LinkedHashSet<SettingEntry> systemSettings = new LinkedHashSet<>();
    public final LinkedHashSet<SettingEntry> secureSettings = new LinkedHashSet<>();

    public SettingsRequirements(HostContext context) {
        super(context, 32, "settings");
    }

    @Override
    public final void requireSetting(String name, kotlin.jvm.functions.Function1<? super HostContext, Boolean> filter) {
        LinkedHashSet<SettingEntry> linkedHashSet = this.secureSettings;
        // Example: "Foo_Bar" becomes "setting.foo_bar", while "Secure.X" keeps its own prefix and
        // becomes "secure.x".
        if (!kotlin.text.StringsKt.contains(name, ".", false)) {
            name = "setting." + name;
        }
        String lowerCase = name.toLowerCase(Locale.US);
        linkedHashSet.add(new SettingEntry(lowerCase, filter));
    }

    @Override
    public final Iterator<FeatureRequirement> iterator() {
        return CoreUtils.concatIterators(this.systemSettings.iterator(), this.secureSettings);
    }

    public final class SettingEntry extends FeatureRequirement {
        public final String key;

        public SettingEntry(String key, kotlin.jvm.functions.Function1 condition) {
            // Every entry is passed as optional, so isAllUnavailable is true exactly when the
            // setting is missing or reads as off.
            super(32, key, true, condition);
            this.key = key;
        }

        @Override
        public final boolean isAllDisabled() {
            return false;
        }

        @Override
        public final boolean isAllUnavailable() {
            String string = null;
            String lowerCase;
            // An excluded entry counts as true without reading any setting.
            if (isExcluded(SettingsRequirements.this.context)) {
                return true;
            }
            // Keys from requireSetting always contain a dot, so index 1 exists; only the first dot
            // splits, so "global.a.b" gives "global" and "a.b".
            List splitToList = new kotlin.text.Regex("\\.").split(this.key, 2);
            String str = (String) splitToList.get(0);
            String str2 = (String) splitToList.get(1);
            boolean z = false;
            try {
                // Keeps the checked catch clause below legal.
                if (false) {
                    throw (Settings.SettingNotFoundException) null;
                }
                if (kotlin.jvm.internal.Intrinsics.areEqual(str, "setting")) {
                    string = Settings.System.getString(SettingsRequirements.this.context.getApplication().getContentResolver(), str2);
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(str, "secure")) {
                    string = Settings.Secure.getString(SettingsRequirements.this.context.getApplication().getContentResolver(), str2);
                } else {
                    string = Settings.Global.getString(SettingsRequirements.this.context.getApplication().getContentResolver(), str2);
                }
            } catch (Settings.SettingNotFoundException e) {
            }
            // A missing setting leaves string null, so z stays false.
            String str3 = string;
            if (str3 != null && (lowerCase = str3.toLowerCase(Locale.US)) != null) {
                // z becomes true for any value except "", "0" or "false", compared in lower case,
                // so "FALSE" also counts as off; the hash switch only picks which compare runs.
                switch (lowerCase.hashCode()) {
                    case 0:
                        if (!lowerCase.equals("")) {
                            z = true;
                            break;
                        }
                        break;
                    case 48:
                        if (!lowerCase.equals("0")) {
                            z = true;
                            break;
                        }
                        break;
                    case 97196323:
                        if (lowerCase.equals("false")) {
                            break;
                        } else {
                            z = true;
                            break;
                        }
                    default:
                        z = true;
                        break;
                }
            }
            // Optional entries answer true when the value is off and false when it is on; the
            // other branch is the reverse.
            if (this.optional) {
                if (z) {
                    return false;
                }
            } else if (!z) {
                return false;
            }
            return true;
        }

        @Override
        public final boolean isDeprecated() {
            return false;
        }
    }
}
