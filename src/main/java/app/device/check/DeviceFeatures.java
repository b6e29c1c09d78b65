package app.device.check;

import android.app.ActivityManager;
import android.content.Context;
import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * Hardware feature group of type 8 (FeatureRequirements declares its entries). Iteration yields
 * the optional, system and runtime entries, each in insertion order.
 */
public final class DeviceFeatures extends FeatureGroup implements FlagRegistry {
    public final LinkedHashSet<FeatureEntry> optionalFeatures = new LinkedHashSet<>();
    public final LinkedHashSet<FeatureEntry> systemFeatures = new LinkedHashSet<>();
    public final LinkedHashSet<FeatureEntry> runtimeFeatures = new LinkedHashSet<>();

    public DeviceFeatures(HostContext context) {
        super(context, 8, "features");
    }

    @Override
    public final void addOptional(String feature, boolean hideError, kotlin.jvm.functions.Function1<? super HostContext, Boolean> condition) {
        this.optionalFeatures.add(new FeatureEntry(feature, hideError, false, condition));
    }

    @Override
    public final void addRuntime(String feature, kotlin.jvm.functions.Function1<? super HostContext, Boolean> condition) {
        this.runtimeFeatures.add(new FeatureEntry(feature, false, true, condition));
    }

    @Override
    public final void addSystem(String feature, boolean hideError, kotlin.jvm.functions.Function1<? super HostContext, Boolean> condition) {
        this.systemFeatures.add(new FeatureEntry(feature, hideError, false, condition));
    }

    @Override
    public final Iterator<FeatureRequirement> iterator() {
        java.util.ArrayList<FeatureRequirement> all = new java.util.ArrayList<>(this.optionalFeatures);
        all.addAll(this.systemFeatures);
        all.addAll(this.runtimeFeatures);
        return all.iterator();
    }

    public final class FeatureEntry extends FeatureRequirement {
        public final boolean hideError;
        public final boolean runtimeOnly;

        public FeatureEntry(String feature, boolean hideError, boolean runtimeOnly, kotlin.jvm.functions.Function1<? super HostContext, Boolean> condition) {
            // A runtime entry asks for the feature's absence (as the first commit's flag and setting
            // entries built with true do); the others ask for its presence.
            super(8, feature, runtimeOnly, condition);
            this.hideError = hideError;
            this.runtimeOnly = runtimeOnly;
        }

        @Override
        public final boolean isAllDisabled() {
            return this.hideError;
        }

        /**
         * True (met, as the first commit's requirements read it) when the device has the feature,
         * for a runtime entry when it has not; "glEsVersion" asks for any OpenGL ES version.
         */
        @Override
        public final boolean isAllUnavailable() {
            if (isExcluded(DeviceFeatures.this.context)) {
                return true;
            }
            Context application = DeviceFeatures.this.context.getApplication();
            try {
                if ("glEsVersion".equals(this.name)) {
                    ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
                    return (manager != null && manager.getDeviceConfigurationInfo().reqGlEsVersion != 0) != this.optional;
                }
                return application.getPackageManager().hasSystemFeature(this.name) != this.optional;
            } catch (Exception ignored) {
                return false;
            }
        }

        @Override
        public final boolean isDeprecated() {
            return this.runtimeOnly;
        }
    }
}
