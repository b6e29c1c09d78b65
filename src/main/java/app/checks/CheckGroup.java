package app.checks;

import app.capability.Capability;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of checks, in order.
 */
public interface CheckGroup<C extends Check> {
    List<C> getChecks();

    /**
     * The requirement entries the group's permission checks stand for, in order (the state
     * resolver's entry filters read them).
     */
    default List<Capability> getEntries() {
        List<Capability> entries = new ArrayList<>();
        for (C check : getChecks()) {
            if (check instanceof PermissionCheck) {
                entries.add(((PermissionCheck) check).entry);
            }
        }
        return entries;
    }
}
