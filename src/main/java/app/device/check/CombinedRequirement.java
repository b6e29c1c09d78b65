/*
 * Merges two capabilities of the same name into one. The constructor rejects differing names with
 * IllegalArgumentException, then fixes the name, the union of the type bits and the flags:
 * restricted and all-disabled only when both parts are, deprecated when either is.
 * isAllUnavailable is not fixed and asks both parts on each call.
 */
package app.device.check;

import app.capability.Capability;

public final class CombinedRequirement implements Capability {
    public final Capability first;
    public final Capability second;
    public final String name;
    public final int typeMask;
    public final boolean restricted;
    public final boolean allDisabled;
    public final boolean deprecated;

    public CombinedRequirement(Capability first, Capability second) {
        this.first = first;
        this.second = second;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(first.getName(), second.getName())) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        this.name = first.getName();
        // Type bits are OR-ed, for example types 2 and 4 give 6.
        this.typeMask = first.getType() | second.getType();
        this.restricted = first.isRestricted() && second.isRestricted();
        this.allDisabled = first.isAllDisabled() && second.isAllDisabled();
        this.deprecated = first.isDeprecated() || second.isDeprecated();
    }

    @Override
    public final boolean isRestricted() {
        return this.restricted;
    }

    @Override
    public final boolean isAllDisabled() {
        return this.allDisabled;
    }

    @Override
    public final boolean isAllUnavailable() {
        // True only when both parts report it; the second part is not asked once the first says
        // false.
        return this.first.isAllUnavailable() && this.second.isAllUnavailable();
    }

    @Override
    public final boolean isDeprecated() {
        return this.deprecated;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final int getType() {
        return this.typeMask;
    }

    @Override
    public final String toString() {
        return this.first + "+" + this.second;
    }
}
