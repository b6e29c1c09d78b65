package app.device.check;

import app.capability.Capability;
import java.util.List;

/**
 * A group of feature requirements of one type, itself a requirement so that groups nest (the
 * runtime permissions hold the feature, permission, flag and settings groups).
 */
public abstract class FeatureGroup extends FeatureRequirement implements Iterable<FeatureRequirement> {
    public final HostContext context;

    public FeatureGroup(HostContext context, int type, String name) {
        super(type, name, false, null);
        this.context = context;
    }

    /**
     * Adds to out every leaf requirement the filter keeps, in iteration order; nested groups are
     * walked rather than added.
     */
    public final void collect(List<Capability> out, kotlin.jvm.functions.Function1 filter) {
        for (FeatureRequirement requirement : this) {
            if (requirement instanceof FeatureGroup) {
                ((FeatureGroup) requirement).collect(out, filter);
            } else if ((Boolean) filter.invoke(requirement)) {
                out.add(requirement);
            }
        }
    }

    /** True when every member is all-disabled (an empty group is). */
    @Override
    public boolean isAllDisabled() {
        for (FeatureRequirement requirement : this) {
            if (!requirement.isAllDisabled()) {
                return false;
            }
        }
        return true;
    }

    /** True when every member is all-unavailable (an empty group is). */
    @Override
    public boolean isAllUnavailable() {
        for (FeatureRequirement requirement : this) {
            if (!requirement.isAllUnavailable()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isDeprecated() {
        return false;
    }
}
