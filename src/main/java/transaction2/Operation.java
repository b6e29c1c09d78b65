/*
 * Two flow operations, each carrying the set of local and remote privileges it needs; UPDATE adds
 * the change-store privileges to those of INSTALL.
 */
package transaction2;

import app.flow.PrivilegedFlow;
import id.LocalPrivilege;
import id.Privilege;
import id.RemotePrivilege;
import java.util.Set;

public enum Operation implements PrivilegedFlow {
    INSTALL(LocalPrivilege.CONFIG_ADMIN, RemotePrivilege.CONFIG_ADMIN, RemotePrivilege.CONFIG_ADMIN_REMOTE),
    UPDATE(LocalPrivilege.CONFIG_ADMIN, LocalPrivilege.CHANGE_STORE, RemotePrivilege.CONFIG_ADMIN, RemotePrivilege.CONFIG_ADMIN_REMOTE, RemotePrivilege.CHANGE_STORE);

    public final Set<Privilege> privileges;
    public final boolean local;

    Operation(Privilege... privileges) {
        // Repeated privileges would collapse into one entry of the set.
        this.privileges = kotlin.collections.ArraysKt.toSet(privileges);
        // Every constant is local and none is remote, whatever privileges it lists.
        this.local = true;
    }

    public boolean getDefault() {
        return getRequired();
    }

    public boolean getLocal() {
        return this.local;
    }

    public String getName() {
        return name();
    }

    @Override
    public Set<Privilege> getPrivileges() {
        return this.privileges;
    }

    public boolean getRemote() {
        return false;
    }

    /**
     * Only INSTALL is required, and getDefault returns this same answer.
     */
    public final boolean getRequired() {
        return this == INSTALL;
    }
}
