/*
 * Ignores its argument and reads the owner state from the flow's host configuration on every call,
 * so the value reflects the auth state when invoked, not when the getter was built.
 */
package transaction;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OwnerStateGetter extends Lambda implements Function1 {

    public final TransactionFlow owner;

    public OwnerStateGetter(TransactionFlow owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        return this.owner.hostConfig.getAuthState().getOwnerState();
    }

}
