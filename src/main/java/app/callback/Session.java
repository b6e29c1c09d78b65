/*
 * SessionConfig whose values are all set once in the constructor, each getter returning its own
 * field. Payment type, currency, separator and descriptors are each kept twice: toString reads the
 * initial copies and the getters read the others. The fallback locale defaults to the main locale.
 */
package app.callback;

import app.payment2.Descriptor;
import app.payment2.Identified;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public final class Session implements SessionConfig {
    public final PaymentType initialKey;
    public final Descriptor[] applicationIds;
    public final Character initialSeparator;
    public final Identified initialCurrency;
    public final PaymentType key;
    public final SessionState state;
    public final Locale locale;
    public final Locale fallbackLocale;
    public final Integer attempts;
    public final ReadUntil snapshot;
    public final List<Descriptor> applications;
    public final Character separator;
    public final Identified currency;
    public final String label;

    /**
     * Read mode, currency, separator, attempts, label and locales are stored as passed, null
     * included.
     */
    public Session(Identified identified, ReadUntil readUntil, PaymentType paymentType, SessionState sessionState, Character ch, Integer num, String str, Locale locale, Locale locale2, Descriptor[] descriptorArr) {
        this.initialKey = paymentType;
        this.applicationIds = descriptorArr;
        this.initialSeparator = ch;
        this.initialCurrency = identified;
        this.key = paymentType;
        this.state = sessionState;
        this.locale = locale;
        // A null locale2 falls back to locale, so locale en-US with no locale2 gives en-US from
        // both getLocale and getFallbackLocale.
        this.fallbackLocale = locale2 != null ? locale2 : locale;
        this.attempts = num;
        this.snapshot = readUntil;
        // applications is derived by kotlin.collections.ArraysKt.T from the same array that applicationIds keeps.
        this.applications = kotlin.collections.ArraysKt.asList(descriptorArr);
        this.separator = ch;
        this.currency = identified;
        this.label = str;
    }

    @Override
    public Locale getLocale() {
        return this.locale;
    }

    @Override
    public Collection<Descriptor> getApplications() {
        return this.applications;
    }

    @Override
    public SessionState getState() {
        return this.state;
    }

    @Override
    public Character getSeparator() {
        return this.separator;
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public PaymentType getPrivilegeHolder() {
        return this.key;
    }

    @Override
    public Integer getAttempts() {
        return this.attempts;
    }

    @Override
    public ReadUntil getSnapshot() {
        return this.snapshot;
    }

    @Override
    public Identified getCurrency() {
        return this.currency;
    }

    @Override
    public Locale getFallbackLocale() {
        return this.fallbackLocale;
    }

    public String toString() {
        String str;
        if (this.initialCurrency == null) {
            // The array prints as its type and identity hash, not as the descriptors, since Java
            // arrays keep Object's toString.
            str = this.initialKey + " - " + this.applicationIds;
        } else {
            str = this.initialKey + ": " + this.initialCurrency + " - " + this.applicationIds;
        }
        // The separator is appended after a colon: payment type PAYMENT with a currency and
        // separator ',' gives "payment: " then the currency text, " - ", the array text and ":,".
        return this.initialSeparator != null ? str + ":" + this.initialSeparator : str;
    }
}
