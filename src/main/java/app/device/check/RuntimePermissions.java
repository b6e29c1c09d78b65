package app.device.check;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.capability.Capability;
import app.capability.ItemSource;
import app.main.CapabilityFilter.OtherNameFilter;

/**
 * A runtime group of type 2 that holds the sub-groups registered through the add methods, in
 * insertion order.
 */
public final class RuntimePermissions extends FeatureGroup {
    public final ArrayList<FeatureRequirement> entries = new ArrayList<>();

    public RuntimePermissions(HostContext context) {
        super(context, 2, "runtime");
    }

    @Override
    public final Iterator<FeatureRequirement> iterator() {
        return this.entries.iterator();
    }

    /**
     * The setup callback runs before the group is stored, so a group whose setup throws is never
     * added.
     */
    public final <T extends FeatureGroup> void addEntry(T group, kotlin.jvm.functions.Function2<? super T, ? super HostContext, kotlin.Unit> p) {
        p.t0(group, this.context);
        this.entries.add(group);
    }

    public final void addBasicRuntime() {
        FeatureRequirements setup = FeatureRequirements.INSTANCE;
        // The shared FeatureRequirements instance supplies the default hardware entries.
        addEntry(new DeviceFeatures(this.context), setup);
    }

    public final void addChecked(PermissionSetup setup) {
        addEntry(new PermissionRequirements(this.context), setup);
    }

    public final void addGranted(ServiceFlags flags) {
        addEntry(new FlagList(this.context), flags);
    }

    public final void addRequested(SettingsSetup setup) {
        addEntry(new SettingsRequirements(this.context), setup);
    }

    /**
     * Exposes all runtime entries as one type 2 requirement whose model is an EmptyState.
     */
    public final class RuntimeGroup extends Requirement<ItemSource> {
        public final int type = 2;
        /**
         * Captures the outer context once, when the group is created.
         */
        public final HostContext host = RuntimePermissions.this.context;
        /**
         * Children come from RuntimeCollector, which takes every entry without filtering.
         */
        public final kotlin.Lazy items = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new RuntimeCollector(RuntimePermissions.this));
        public final EmptyState stateHolder = new EmptyState();

        @Override
        public final FilteredFeatures resolveBinding(OtherNameFilter binding) {
            return new FilteredFeatures(this, binding);
        }

        @Override
        public final List<Capability> getChildren() {
            return (List) this.items.getValue();
        }

        @Override
        public final List<Capability> getActiveChildren() {
            // Rebuilt on each call, this keeps only the children that are not all-unavailable.
            FeatureGroup group = RuntimePermissions.this;
            UngrantedFilter filter = UngrantedFilter.INSTANCE;
            ArrayList<Capability> list = new ArrayList<>();
            group.collect(list, filter);
            return list;
        }

        @Override
        public final int getType() {
            return this.type;
        }

        @Override
        public final ItemSource getModel() {
            return this.stateHolder;
        }

        @Override
        public final HostContext getHost() {
            return this.host;
        }
    }
}
