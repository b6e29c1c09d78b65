/*
 * Immutable Resolution holding an Action and a Locale. getPrivilegeHolder and getAction both
 * return the same stored action, and getLocale returns the locale given at construction.
 */
package config.flow;

import payment.flow.Action;
import payment.flow.Resolution;

import java.util.Locale;

public final class LocaleFlowContext
implements Resolution {
    public final Action source;
    public final Locale locale;

    public LocaleFlowContext(Action action, Locale locale) {
        this.source = action;
        this.locale = locale;
    }

    @Override
    public final Locale getLocale() {
        return this.locale;
    }

    @Override
    public final Action getPrivilegeHolder() {
        return this.source;
    }

    /** The action the POS asked for. */
    @Override
    public final Action getAction() {
        return this.source;
    }
}
