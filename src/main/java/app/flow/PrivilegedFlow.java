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
}
