package app.payment;

import app.payment2.MerchantAccount;
import id.PrivilegeHolder;

/**
 * The request context a backend operation carries for the POS app that asked for it: its
 * privileges, and (as SessionInfoFactory.SessionInfo) the merchant, app and package details the
 * operation sends as headers.
 */
public interface RequestHolder extends PrivilegeHolder {

    /**
     * The merchant account the request is made for; throws IllegalStateException when the
     * holder has none.
     */
    MerchantAccount requireInfo();
}
