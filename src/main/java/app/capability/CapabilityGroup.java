/*
 * A group of capabilities that is itself a Capability and an observable Boolean state, with its
 * aggregate flags and filtered views all derived from the list getCapabilities returns. Each
 * default method walks that list afresh on every call, so an implementation must keep it current;
 * the filtered lists are new ArrayLists in member order. By default a group is neither restricted
 * nor deprecated and is named runtime, while getType, observeEnabled, getModel and resolveBinding
 * are left to implementers.
 */
package app.capability;

import app.device.check.FilteredFeatures;
import app.main.CapabilityFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public interface CapabilityGroup<M extends ItemSource> extends ObservableState<Boolean>, Iterable<Capability>, kotlin.jvm.internal.markers.KMappedMarker {

    FilteredFeatures resolveBinding(CapabilityFilter.OtherNameFilter otherNameFilter);

    @Override
    default boolean isRestricted() {
        return false;
    }

    @Override
    default boolean isAllDisabled() {
        // An empty group counts as all-disabled: the loop never runs and true is returned.
        for (Capability capability : getCapabilities()) {
            if (!capability.isAllDisabled()) {
                return false;
            }
        }
        return true;
    }

    List<Capability> getCapabilities();

    /** The members, as the requirement tree names them. */
    default List<Capability> getChildren() {
        return getCapabilities();
    }

    /**
     * A new list of the members that are not all-disabled, in getCapabilities order: the ones a
     * status line names as active.
     */
    default List<Capability> getActiveChildren() {
        List<Capability> list = new ArrayList<>();
        for (Capability capability : getCapabilities()) {
            if (!capability.isAllDisabled()) {
                list.add(capability);
            }
        }
        return list;
    }

    /**
     * Returns a new list holding the members that are not all-unavailable, kept in getCapabilities
     * order.
     */
    default List<Capability> getAvailableCapabilities() {
        List<Capability> list = new ArrayList<>();
        for (Capability capability : getCapabilities()) {
            if (!capability.isAllUnavailable()) {
                list.add(capability);
            }
        }
        return list;
    }

    @Override
    default boolean isAllUnavailable() {
        // As with isAllDisabled, a group with no members returns true.
        for (Capability capability : getCapabilities()) {
            if (!capability.isAllUnavailable()) {
                return false;
            }
        }
        return true;
    }

    @Override
    kotlinx.coroutines.flow.Flow<Boolean> observeEnabled(boolean z);

    @Override
    default boolean isDeprecated() {
        return false;
    }

    @Override
    default String getName() {
        return "runtime";
    }

    @Override
    int getType();

    @Override
    default Iterator<Capability> iterator() {
        // The iterator comes straight from the getCapabilities list, so iteration order matches
        // the order of the filtered lists.
        return getCapabilities().iterator();
    }

    M getModel();

    /**
     * With {@code includeDeprecated} only unavailable capabilities are left out,
     * otherwise deprecated ones are left out too.
     */
    default List<Capability> getUsableCapabilities(boolean includeDeprecated) {
        List<Capability> list;
        // Example: members A (available), B (available, deprecated) and C (unavailable) give [A,
        // B] when true and [A] when false.
        if (includeDeprecated) {
            list = getAvailableCapabilities();
        } else {
            List<Capability> filtered = new ArrayList<>();
            for (Capability capability : getCapabilities()) {
                if (!capability.isAllUnavailable() && !capability.isDeprecated()) {
                    filtered.add(capability);
                }
            }
            list = filtered;
        }
        return list;
    }
}
