package app.device.check;

import app.capability.Capability;
import app.font.FontUtils;

/**
 * One entry of a feature group: a named requirement of the group's type. The flag given at
 * construction says which outcome the entry asks for (kept as optional, and as isMandatory for flag
 * entries); the condition, when present, excludes the entry for a host it returns true for.
 */
public abstract class FeatureRequirement implements Capability {
    public final int type;
    public final String name;
    public final boolean optional;
    public final boolean isMandatory;
    public final kotlin.jvm.functions.Function1<? super HostContext, Boolean> condition;

    public FeatureRequirement(int type, String name, boolean optional, kotlin.jvm.functions.Function1<? super HostContext, Boolean> condition) {
        this.type = type;
        this.name = name;
        this.optional = optional;
        this.isMandatory = optional;
        this.condition = condition;
    }

    /** An entry is excluded when its condition holds for the host; without a condition it never is. */
    public final boolean isExcluded(HostContext context) {
        kotlin.jvm.functions.Function1<? super HostContext, Boolean> condition = this.condition;
        return condition != null && condition.invoke(context);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int getType() {
        return this.type;
    }

    @Override
    public boolean isRestricted() {
        return false;
    }

    @Override
    public String toString() {
        return FontUtils.describeWithArgs(this, new Object[]{this.name, this.type, isAllUnavailable()}, false);
    }
}
