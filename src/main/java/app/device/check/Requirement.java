/*
 * The base for capability groups built from child capabilities and a model of type M. The flow of
 * enabled states comes from one RuntimeMonitor, built on the first observeEnabled call with 333L,
 * the host and this requirement, and shared by every later observer. getState and toString both
 * report isAllUnavailable at the time of the call. Several getters are only aliases of getModel,
 * getChildren or getAvailableCapabilities.
 */
package app.device.check;

import app.capability.CapabilityGroup;
import app.capability.ItemSource;
import app.capability.ObservableState;
import app.capability.Capability;
import app.font.FontUtils;
import java.util.List;
import app.main.CapabilityFilter.OtherNameFilter;

public abstract class Requirement<M extends ItemSource> implements CapabilityGroup {
    public final kotlin.Lazy lazyState;

    public Requirement() {
        // Builds the state monitor on first use.
        final class StateFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public StateFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Requirement<M> requirement = Requirement.this;
                // getHost is read only when the monitor is first needed, so a subclass whose host
                // field is set in its own initializer has it ready, which it would not yet have
                // during this constructor.
                HostContext host = requirement.getHost();
                return new RuntimeMonitor(333L, host, requirement, false);
            }
        }
        StateFactory factory = new StateFactory();
        lazyState = kotlin.LazyKt.lazy(factory);
    }

    @Override
    public FilteredFeatures resolveBinding(OtherNameFilter binding) {
        // Each call makes a new FilteredFeatures wrapper.
        return new FilteredFeatures(this, binding);
    }

    @Override
    public final kotlinx.coroutines.flow.Flow<Boolean> observeEnabled(boolean monitor) {
        return ((ObservableState) lazyState.getValue()).observeEnabled(monitor);
    }

    @Override
    public final Object getState() {
        // The boxed isAllUnavailable result, computed on each call.
        return isAllUnavailable();
    }

    @Override
    public String toString() {
        return FontUtils.describeWithArgs(this, new Object[]{isAllUnavailable()}, false);
    }

    /** The requirement's description (its unavailability included), as flow events print it. */
    public String getSummary() {
        return toString();
    }

    public abstract HostContext getHost();

    /** The members of the requirement, in order. */
    public abstract List<Capability> getChildren();

    @Override
    public List<Capability> getCapabilities() {
        return getChildren();
    }

    /** The members that are not all-unavailable. */
    public List<Capability> getActiveChildren() {
        return getAvailableCapabilities();
    }

    /** The model, under the names the session's callers read it by. */
    public M getValue() {
        return (M) getModel();
    }

    public M getFeatures() {
        return (M) getModel();
    }

    public M getConfig() {
        return (M) getModel();
    }

    public M getFeatureConfig() {
        return (M) getModel();
    }
}
