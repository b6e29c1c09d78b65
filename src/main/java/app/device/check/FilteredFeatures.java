package app.device.check;

import app.capability.Capability;
import app.capability.CapabilityGroup;
import app.capability.ItemSource;
import app.font.FontUtils;
import app.main.CapabilityFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * A view of a capability group that keeps only the members a filter accepts. Type, name, model and
 * the restricted flag are those of the group; the availability flags are derived from the kept
 * members at each call.
 */
public final class FilteredFeatures<M extends ItemSource> implements CapabilityGroup<M> {
    public final CapabilityGroup<M> group;
    public final CapabilityFilter filter;

    public FilteredFeatures(CapabilityGroup<M> group, CapabilityFilter filter) {
        this.group = group;
        this.filter = filter;
    }

    /** The form that takes a Kotlin predicate over a capability. */
    public FilteredFeatures(CapabilityGroup<M> group, final kotlin.jvm.functions.Function1<? super Capability, Boolean> predicate) {
        this(group, (CapabilityFilter) capability -> predicate.invoke(capability));
    }

    @Override
    public final FilteredFeatures resolveBinding(CapabilityFilter.OtherNameFilter otherNameFilter) {
        return new FilteredFeatures(this, otherNameFilter);
    }

    @Override
    public final List<Capability> getCapabilities() {
        ArrayList<Capability> kept = new ArrayList<>();
        for (Capability capability : this.group.getCapabilities()) {
            if (this.filter.accept(capability)) {
                kept.add(capability);
            }
        }
        return kept;
    }

    /**
     * The group's own updates drive the view: each emission is a signal to read the filtered
     * members again.
     */
    @Override
    public final kotlinx.coroutines.flow.Flow<Boolean> observeEnabled(boolean z) {
        return this.group.observeEnabled(z);
    }

    @Override
    public final Boolean getState() {
        return isAllUnavailable();
    }

    @Override
    public final boolean isRestricted() {
        return this.group.isRestricted();
    }

    @Override
    public final String getName() {
        return this.group.getName();
    }

    @Override
    public final int getType() {
        return this.group.getType();
    }

    @Override
    public final M getModel() {
        return this.group.getModel();
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[]{this.group, this.filter}, false);
    }
}
