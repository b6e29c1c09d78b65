/*
 * A runtime requirement that joins a DeviceStateMonitor and a RuntimeGroup. Its children come from
 * MergeRequirements on first read; PUBLICATION mode lets concurrent first reads each run the
 * merge, yet all of them get the single list that is published. It is never restricted, counts as
 * all-disabled only when both sides were at construction, and takes its host from the primary.
 */
package app.device.check;

import java.util.List;

import app.capability.Capability;
import app.capability.CapabilityGroup;
import app.capability.ItemSource;

public final class MergedRequirement<M extends ItemSource> extends RuntimeRequirement<M> {
    public final RuntimeRequirement primary;
    public final CapabilityGroup<? extends ItemSource> secondary;
    public final HostContext host;
    public final boolean restricted;
    public final boolean combinedM;
    public final kotlin.Lazy merged;

    public MergedRequirement(DeviceStateMonitor primary, RuntimePermissions.RuntimeGroup secondary) {
        this.primary = primary;
        this.secondary = secondary;
        this.host = primary.context;
        this.restricted = false;
        // Computed once here; isAllDisabled never asks either side again.
        this.combinedM = primary.isAllDisabled() && secondary.isAllDisabled();
        this.merged = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new MergeRequirements((MergedRequirement<ItemSource>) (MergedRequirement) this));
    }

    @Override
    public final boolean isRestricted() {
        return this.restricted;
    }

    @Override
    public final boolean isAllDisabled() {
        return this.combinedM;
    }

    @Override
    public final List<Capability> getChildren() {
        return (List) this.merged.getValue();
    }

    @Override
    public final M getModel() {
        ItemSource first = this.primary.getModel();
        ItemSource second = this.secondary.getModel();
        // Second is returned when its class is the same as or a subclass of first's class;
        // otherwise first is returned.
        return first.getClass().isAssignableFrom(second.getClass()) ? (M) second : (M) first;
    }

    @Override
    public final String toString() {
        return this.primary + "+" + this.secondary;
    }

    @Override
    public final HostContext getHost() {
        return this.host;
    }
}
