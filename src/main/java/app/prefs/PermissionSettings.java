package app.prefs;

import app.checks.CheckGroup;
import app.checks.PermissionCheck;
import java.util.List;

/**
 * Permission settings of a session.
 */
public final class PermissionSettings {
    private PermissionSettings() {
    }

    /**
     * The permission validators a StateResolver may be given, in order.
     */
    public static final class Checks implements CheckGroup<PermissionCheck> {
        public final List<PermissionCheck> checks;

        public Checks(List<PermissionCheck> checks) {
            this.checks = checks;
        }

        @Override
        public final List<PermissionCheck> getChecks() {
            return this.checks;
        }
    }
}
