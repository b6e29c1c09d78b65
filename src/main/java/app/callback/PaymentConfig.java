package app.callback;

import app.payment2.Descriptor;
import app.payment2.Identified;
import app.payment2.Tier;
import java.util.Collection;

/**
 * The payment settings one flow runs with, taken together from its session configuration: the
 * currency, the card applications offered, the store-card choice, the tier, the decimal separator
 * and the number of attempts. Any of them may be null when the session leaves it unset.
 */
public final class PaymentConfig {
    public final Identified currency;
    public final Collection<Descriptor> applications;
    public final StoreCard storeCard;
    public final Tier tier;
    public final Character separator;
    public final Integer attempts;

    public PaymentConfig(Identified currency, Collection<Descriptor> applications, StoreCard storeCard, Tier tier,
            Character separator, Integer attempts) {
        this.currency = currency;
        this.applications = applications;
        this.storeCard = storeCard;
        this.tier = tier;
        this.separator = separator;
        this.attempts = attempts;
    }

    @Override
    public final String toString() {
        return "PaymentConfig(currency=" + currency + ", applications=" + applications + ", storeCard=" + storeCard
                + ", tier=" + tier + ", separator=" + separator + ", attempts=" + attempts + ")";
    }
}
