package app.flow;

import id.Privilege;
import id.PrivilegeHolder;

import java.util.Set;

public interface PrivilegedFlow extends PrivilegeHolder {
    /**
     * FlowDefinition.getPrivileges filters this set by the flow's policy tier.
     */
    @Override
    Set<Privilege> getPrivileges();

    /** The flow's name (its constant's name). */
    String getName();

    /** The key the flow is known by in logs: its name. */
    default String getKey() {
        return getName();
    }
}
