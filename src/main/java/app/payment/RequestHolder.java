package app.payment;

import app.payment2.MerchantAccount;
import id.PrivilegeHolder;

/**
 * What a backend operation needs of the POS session that requested it: the privileges the session was granted and
 * (as SessionInfoFactory.SessionInfo) the integrator's merchant account, app and package details it sends as headers.
 */
public interface RequestHolder extends PrivilegeHolder {
    /** The merchant account of the requesting integrator; throws when the session has none. */
    MerchantAccount requireInfo();

    /** The merchant account of the requesting integrator, as a payment it starts is created for. */
    default MerchantAccount getClientInfo() {
        return requireInfo();
    }
}
