/*
 * The privileged flow actions. LOGIN and UNLOCK both need local CONFIG and remote LOGIN
 * privileges, and both report local and remote as true; only LOGIN is the default.
 */
package payment.flow;

import java.util.Set;

import app.flow.PrivilegedFlow;
import kotlin.collections.ArraysKt;
import id.LocalPrivilege;
import id.Privilege;
import id.RemotePrivilege;

public enum Action implements PrivilegedFlow {

    LOGIN(LocalPrivilege.CONFIG, RemotePrivilege.LOGIN),
    UNLOCK(LocalPrivilege.CONFIG, RemotePrivilege.LOGIN);

    public final boolean local;
    public final boolean remote;
    public final Set<Privilege> privileges;
    @Override
    public Set<Privilege> getPrivileges() {
        return this.privileges;
    }

    public boolean getLocal() {
        return this.local;
    }

    public boolean getRemote() {
        return this.remote;
    }

    Action(Privilege... p) {
        // The varargs become a set, so a privilege listed twice is held only once.
        this.privileges = ArraysKt.toSet(p);
        this.local = true;
        this.remote = true;
    }

    public boolean getDefault() {
        // True for LOGIN alone; UNLOCK is never the default.
        return this == LOGIN;
    }

    public String getName() {
        return this.name();
    }
}
