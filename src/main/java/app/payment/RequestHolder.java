package app.payment;

import app.payment2.MerchantAccount;
import id.Privilege;

import java.util.Set;

/**
 * What a backend operation needs of the POS session that requested it: the integrator's merchant
 * account and the privileges the session was granted.
 */
public interface RequestHolder {
    Set<Privilege> getPrivileges();

    /** The merchant account of the requesting integrator; throws when the session has none. */
    MerchantAccount requireInfo();
}
