package app.main;

import app.capability.Capability;

/**
 * A test over the capabilities of a group: a capability is kept when accept returns true.
 */
public interface CapabilityFilter {
    boolean accept(Capability capability);

    /**
     * The filter a group's resolveBinding takes: it keeps the capabilities whose name differs from
     * another capability's (for example the main screen leaves out the status flow's own entry).
     */
    interface OtherNameFilter extends CapabilityFilter {
    }
}
