/*
 * A group of permission requirements of type 4, filled through three registration calls. Iteration
 * goes in a fixed order: deniedSet, then grantedSet, then optionalSet, each in insertion order.
 * Every entry is a PermissionEntry whose name goes through CoreUtils.toPermissionName and whose
 * isAllUnavailable asks ContextCompat.checkSelfPermission on the application at call time.
 */
package app.device.check;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.atomic.AtomicInteger;

import app.layout.CoreUtils;

public final class PermissionRequirements extends FeatureGroup implements FeatureRequirements2 {
    public final LinkedHashSet<PermissionEntry> deniedSet = new LinkedHashSet<>();
    public final LinkedHashSet<PermissionEntry> grantedSet = new LinkedHashSet<>();
    public final LinkedHashSet<PermissionEntry> optionalSet = new LinkedHashSet<>();

    public PermissionRequirements(HostContext context) {
        super(context, 4, "permissions");
        new AtomicInteger();
    }

    @Override
    public final void addRuntimePermission(String feature, boolean optional, kotlin.jvm.functions.Function1<? super HostContext, Boolean> condition) {
        // Required permissions get allDisabled true and go to grantedSet; optional ones go to
        // deniedSet with allDisabled false.
        PermissionEntry e = newEntry(feature, false, false, !optional, condition);
        if (optional) {
            this.deniedSet.add(e);
        } else {
            this.grantedSet.add(e);
        }
    }

    @Override
    public final void addVersionedPermission(String feature, boolean optional, kotlin.jvm.functions.Function1<? super HostContext, Boolean> condition) {
        // Each call adds an entry for android.permission.POST_NOTIFICATIONS to deniedSet, marked
        // runtimeOnly and not optional.
        this.deniedSet.add(newEntry("android.permission.POST_NOTIFICATIONS", true, false, false, condition));
    }

    @Override
    public final void checkRuntimePermission(String feature, kotlin.jvm.functions.Function1<? super HostContext, Boolean> condition) {
        // Checked entries are both runtimeOnly and optional, which inverts the grant test in
        // isAllUnavailable.
        this.optionalSet.add(newEntry(feature, true, true, false, condition));
    }

    @Override
    public final Iterator<FeatureRequirement> iterator() {
        return CoreUtils.concatIterators(CoreUtils.chainIterators(this.deniedSet.iterator(), this.grantedSet.iterator()), this.optionalSet);
    }

    /**
     * Argument order matters here: runtimeOnly, then optional, then allDisabled, each passed to
     * the entry unchanged.
     */
    public final PermissionEntry newEntry(String feature, boolean runtimeOnly, boolean optional, boolean allDisabled, kotlin.jvm.functions.Function1<? super HostContext, Boolean> condition) {
        return new PermissionEntry(CoreUtils.toPermissionName(feature.toString()), runtimeOnly, optional, allDisabled, condition);
    }

    public final class PermissionEntry extends FeatureRequirement {
        public final boolean runtimeOnly;
        public final boolean optional2;

        public PermissionEntry(String name, boolean runtimeOnly, boolean optional, boolean allDisabled, kotlin.jvm.functions.Function1<? super HostContext, Boolean> condition) {
            super(4, name, optional, condition);
            this.runtimeOnly = runtimeOnly;
            // The allDisabled argument is kept in optional2 for isAllDisabled; optional goes to
            // the superclass.
            this.optional2 = allDisabled;
        }

        @Override
        public final boolean isAllDisabled() {
            return this.optional2;
        }

        @Override
        public final boolean isAllUnavailable() {
            try {
                // An excluded entry counts as true without asking the system.
                if (!isExcluded(PermissionRequirements.this.context)) {
                    int result = androidx.core.content.ContextCompat.checkSelfPermission(PermissionRequirements.this.context.getApplication(), this.name);
                    // checkSelfPermission gives 0 when granted: a required entry yields true when
                    // granted and false when not, and an optional entry yields the reverse.
                    if (this.optional ? result == 0 : result != 0) {
                        return false;
                    }
                }
                return true;
            } catch (Exception ignored) {
            }
            // Any exception from the check gives false.
            return false;
        }

        @Override
        public final boolean isDeprecated() {
            return this.runtimeOnly;
        }
    }
}
