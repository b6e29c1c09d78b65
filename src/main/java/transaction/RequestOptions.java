/*
 * SessionConfig built from a payment request, a locale, a label and a candidate AID reference; the
 * tier is fixed at construction from whether the AID has text, and each getter returns a stored
 * value.
 */
package transaction;

import app.callback.PaymentType;
import app.callback.SessionConfig;
import app.payment2.Tier;
import java.util.Locale;
import kotlin.text.StringsKt;

public final class RequestOptions implements SessionConfig {
    public final int fixedLength;
    public final Locale locale;
    public final String label;
    public final PaymentType request;
    public final Tier source;

    public RequestOptions(PaymentType request, Locale locale, String label, kotlin.jvm.internal.Ref.ObjectRef<String> candidateAid) {
        this.request = request;
        this.locale = locale;
        this.label = label;
        // A null, empty or whitespace-only AID gives Tier.LOCAL (for example "  "), any other
        // value gives REMOTE; the reference is read once, so later changes to it have no effect.
        this.source = candidateAid.element != null && !StringsKt.isBlank((CharSequence) candidateAid.element) ? Tier.REMOTE : Tier.LOCAL;
        // getAttempts reports 12 whatever the arguments.
        this.fixedLength = 12;
    }

    @Override
    public final Tier getSessionTier() {
        return this.source;
    }

    @Override
    public final String getLabel() {
        return this.label;
    }

    @Override
    public final PaymentType getPrivilegeHolder() {
        return this.request;
    }

    @Override
    public final Integer getAttempts() {
        return this.fixedLength;
    }

    @Override
    public final Locale getLocale() {
        return this.locale;
    }
}
