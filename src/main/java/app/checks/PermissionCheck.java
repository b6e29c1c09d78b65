package app.checks;

import app.capability.Capability;

/**
 * The check of one permission entry (type 4) of the requirement tree: satisfied unless the entry
 * reports itself unavailable.
 */
public final class PermissionCheck implements Check {
    public final Capability entry;

    public PermissionCheck(Capability entry) {
        this.entry = entry;
    }

    @Override
    public final boolean isSatisfied() {
        return !this.entry.isAllUnavailable();
    }

    @Override
    public final String toString() {
        return this.entry.getName();
    }
}
