/*
 * Holds the settings of one payment or refund launch and exposes them through the SessionConfig
 * getters, several under other names: getState returns options, getCurrency the card Amount,
 * getPrivilegeHolder the type, getAttempts the priority and getLabel the reference. Apart from
 * defaulting the tier, the constructor derives only priority.
 */
package transaction;

import app.callback.SessionState;
import app.callback.PaymentType;
import app.callback.SessionConfig;
import app.callback.StoreCard;
import app.payment.ConnectConstants;
import app.payment.Dispatcher;
import app.payment2.Identified;
import app.payment2.Tier;
import app.payment3.Amount;
import java.util.Locale;

public final class PaymentParams implements SessionConfig {
    /**
     * Level derived from the client's stickiness, or null; getAttempts returns it.
     */
    public final Integer priority;
    public final Tier tier;
    public final PaymentType type;
    public final String reference;
    public final Amount card;
    public final TriStateFlags options;
    public final StoreCard payment;
    public final Locale locale;
    public final Locale fallbackLocale;
    public final Boolean enabled;
    public final Character marker;

    public PaymentParams(
            final PaymentType type,
            final TriStateFlags options,
            final Tier tier,
            final Amount card,
            final StoreCard payment,
            final String reference,
            final Locale locale,
            final Locale fallbackLocale,
            final Boolean enabled,
            final Character marker,
            final Dispatcher.Client2 client
    ) {
        this.type = type;
        this.options = options;
        // A null tier defaults to Tier.LOCAL, so getSessionTier never returns null.
        this.tier = tier != null ? tier : Tier.LOCAL;
        this.card = card;
        this.payment = payment;
        this.reference = reference;
        this.locale = locale;
        this.fallbackLocale = fallbackLocale;
        this.enabled = enabled;
        this.marker = marker;
        // client must be non-null, since its stickiness is read directly.
        final String type2 = client.stickiness;
        // The stickiness value is matched by its hash code only
        final Integer hash = type2 != null ? type2.hashCode() : null;
        Integer level = null;
        // Hashes equal to codeE, codeD, codeC, codeB or codeA give 12, 10, 8, 6 or 4 respectively.
        // A null stickiness or any other hash leaves priority null, and any string that shares one
        // of those hash codes gets the same level.
        if (hash != null) {
            if (hash == ConnectConstants.codeE) {
                level = 12;
            } else if (hash == ConnectConstants.codeD) {
                level = 10;
            } else if (hash == ConnectConstants.codeC) {
                level = 8;
            } else if (hash == ConnectConstants.codeB) {
                level = 6;
            } else if (hash == ConnectConstants.codeA) {
                level = 4;
            }
        }
        this.priority = level;
    }

    @Override
    public Locale getLocale() {
        return this.locale;
    }

    @Override
    public StoreCard getStoreCard() {
        return this.payment;
    }

    @Override
    public SessionState getState() {
        // Null when the launch asked for neither a late amount nor options.
        return this.options;
    }

    @Override
    public Character getSeparator() {
        return this.marker;
    }

    @Override
    public Tier getSessionTier() {
        return this.tier;
    }

    @Override
    public String getLabel() {
        return this.reference;
    }

    @Override
    public PaymentType getPrivilegeHolder() {
        return this.type;
    }

    @Override
    public Integer getAttempts() {
        return this.priority;
    }

    @Override
    public Boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public Identified getCurrency() {
        return this.card;
    }

    @Override
    public Locale getFallbackLocale() {
        return this.fallbackLocale;
    }
}
