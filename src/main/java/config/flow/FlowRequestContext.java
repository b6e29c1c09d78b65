/*
 * Immutable Settings2 value holding an operation, a label, a locale and a flag read from a tier at
 * construction. getStoreName returns the label, getPrivilegeHolder returns the operation and
 * isEnabled returns the tier's local flag.
 */
package config.flow;

import app.payment2.Tier;
import transaction2.Operation;
import transaction2.Settings2;

import java.util.Locale;

public final class FlowRequestContext
implements Settings2 {
    public final Operation type;
    public final String label;
    public final boolean isLocal;
    public final Locale locale;

    public FlowRequestContext(Operation operation, String label, Tier tier, Locale locale) {
        this.type = operation;
        this.label = label;
        // Only the flag's value at construction is kept; the tier itself is not stored.
        this.isLocal = tier.getLocal();
        this.locale = locale;
    }

    @Override
    public final Locale getLocale() {
        return this.locale;
    }

    @Override
    public final String getStoreName() {
        return this.label;
    }

    @Override
    public final Operation getPrivilegeHolder() {
        return this.type;
    }

    @Override
    public final boolean isEnabled() {
        return this.isLocal;
    }
}
