package app.callback;

import app.flow.FlowOwner;
import app.payment2.Descriptor;
import app.payment2.Identified;
import app.payment2.Operator;
import app.payment2.Tier;
import java.util.Collection;
import java.util.Locale;

/**
 * Every getter except getPrivilegeHolder defaults to null, so null means "not set". The privilege
 * holder is the only value an implementation must supply.
 */
public interface SessionConfig extends FlowOwner {
    default Collection<Descriptor> getApplications() {
        return null;
    }

    default StoreCard getStoreCard() {
        return null;
    }

    default SessionState getState() {
        return null;
    }

    /** The session's flags (getState), under the name the flow steps read them by. */
    default SessionState getExtras() {
        return getState();
    }

    default Character getSeparator() {
        return null;
    }

    default Tier getSessionTier() {
        return null;
    }

    default String getLabel() {
        return null;
    }

    PaymentType getPrivilegeHolder();

    default Integer getAttempts() {
        return null;
    }

    default ReadUntil getSnapshot() {
        return null;
    }

    default Boolean isEnabled() {
        return null;
    }

    default Identified getCurrency() {
        return null;
    }

    default Locale getFallbackLocale() {
        return null;
    }

    /**
     * The operator the session runs for; null lets the flow fall back to the active operator session.
     */
    default Operator getOperator() {
        return null;
    }

    /** The profile the session runs with; null when the session sets none. */
    default profile.Profile getProfile() {
        return null;
    }

    /** The payment settings the session runs with; null when the session sets none. */
    default PaymentConfig getPaymentConfig() {
        return null;
    }
}
