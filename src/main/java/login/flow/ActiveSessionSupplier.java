/*
 * Supplies the active session by asking the host's preferences to resolve an entry for the
 * context's locale, passing null as the second argument.
 */
package login.flow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActiveSessionSupplier extends Lambda implements Function0 {
    public final LoginFlowContext $this_with;

    public ActiveSessionSupplier(LoginFlowContext $receiver) {
        super(0);
        this.$this_with = $receiver;
    }

    @Override
    public final Object invoke() {
        return this.$this_with.host.getPreferences().resolve(this.$this_with.getLocale(), null);
    }
}
