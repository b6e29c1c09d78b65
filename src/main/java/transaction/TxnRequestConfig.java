/*
 * Session configuration built from a payment type, an optional tier and a transaction request. It
 * copies the request's fields once, in the constructor, and the getters return those copies.
 */
package transaction;

import app.payment2.Identified;
import app.payment2.Tier;
import app.payment3.Amount;
import app.payment3.ReportParams;
import app.callback.PaymentType;
import app.callback.SessionConfig;
import app.callback.StoreCard;

import java.util.Locale;

public final class TxnRequestConfig implements SessionConfig {
    public final Amount scheme;
    public final String label;
    public final Character separator;
    public final Boolean option;
    public final Locale locale;
    public final Tier tier;
    public final PaymentType type;
    public final StoreCard zone;

    public TxnRequestConfig(PaymentType paymentType, Tier tier, ReportParams transactionRequest) {
        this.type = paymentType;
        // An explicit tier wins; a null tier falls back to the request's mode.
        this.tier = tier == null ? transactionRequest.mode : tier;
        this.scheme = transactionRequest.scheme;
        this.label = transactionRequest.label;
        this.locale = transactionRequest.locale;
        this.option = transactionRequest.option;
        this.separator = transactionRequest.separator;
        this.zone = transactionRequest.zone;
    }

    @Override
    public final StoreCard getStoreCard() {
        return this.zone;
    }

    @Override
    public final Character getSeparator() {
        return this.separator;
    }

    @Override
    public final Tier getSessionTier() {
        return this.tier;
    }

    @Override
    public final String getLabel() {
        return this.label;
    }

    @Override
    public final PaymentType getPrivilegeHolder() {
        return this.type;
    }

    @Override
    public final Integer getAttempts() {
        // The attempt count is fixed at 12 whatever the request contains.
        return 12;
    }

    @Override
    public final Boolean isEnabled() {
        // Returns the request's Boolean option unchanged, so callers must handle null as well as
        // true and false.
        return this.option;
    }

    @Override
    public final Identified getCurrency() {
        // The currency identity comes from the request's scheme Amount, returned as an Identified.
        return this.scheme;
    }

    @Override
    public final Locale getLocale() {
        return this.locale;
    }
}
