/*
 * Lists the local-tier privileges. Each constant reports its enum name as its name and Tier.LOCAL
 * as its tier. getUnknown is always false, and toString joins the name and tier with a colon.
 */
package id;

import app.payment2.Tier;
import org.jetbrains.annotations.NotNull;

public enum LocalPrivilege implements Privilege {
    PURCHASE,
    REFUND,
    CANCELLATION,
    STORE_CARD,
    GET_TRANSACTIONS,
    CONFIG,
    CONFIG_ADMIN,
    CHANGE_STORE;

    @Override
    @NotNull
    public String getName() {
        return name();
    }

    @NotNull
    public final Tier tier = Tier.LOCAL;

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
