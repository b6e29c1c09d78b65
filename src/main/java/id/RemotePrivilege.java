/*
 * Lists the remote-tier privileges. They include every local name plus late-amount, POS-link,
 * remote and LOGIN variants. Each constant reports its enum name and Tier.REMOTE, is never
 * unknown, and prints as name, colon, tier.
 */
package id;

import app.payment2.Tier;
import org.jetbrains.annotations.NotNull;

public enum RemotePrivilege implements Privilege {
    PURCHASE,
    PURCHASE_LATE_AMOUNT,
    PURCHASE_POS_LINK,
    REFUND,
    REFUND_LATE_AMOUNT,
    CANCELLATION,
    STORE_CARD,
    GET_TRANSACTIONS,
    GET_TRANSACTIONS_REMOTE,
    LOGIN,
    CONFIG,
    CONFIG_ADMIN,
    CONFIG_ADMIN_REMOTE,
    CHANGE_STORE;

    @Override
    @NotNull
    public String getName() {
        return name();
    }

    /**
     * Constants of the two enums are distinct objects, so a set holding RemotePrivilege.PURCHASE
     * does not contain LocalPrivilege.PURCHASE.
     */
    @NotNull
    public final Tier tier = Tier.REMOTE;

    @NotNull
    @Override
    public Tier getTier() {
        return tier;
    }

    @Override
    public boolean getUnknown() {
        return false;
    }

    @Override
    public String toString() {
        return name() + ':' + getTier();
    }

}
