/*
 * Resolves the flow's localized resources from the host preferences, the user's locale and the
 * flow's params; each call resolves them again instead of keeping a result.
 */
package transaction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class Resolver extends Lambda<app.core.LocalizedResources> implements Function0<app.core.LocalizedResources> {
    public final TransactionFlow $flow;

    public Resolver(TransactionFlow $flow) {
        super(0);
        this.$flow = $flow;
    }

    @Override
    public final app.core.LocalizedResources invoke() {
        return this.$flow.hostConfig.getPreferences().resolve(this.$flow.getUserLocale(), this.$flow.getParams());
    }
}
