/*
 * Forwards each invocation to the wrapped producer; CloudFragment wraps it in LazyKt.lazy so the
 * owner is resolved once.
 */
package io.renbeza.ui.main.cloud;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LazyOwnerProducer extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    public LazyOwnerProducer(FragmentOwnerProducer ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final Object invoke() {
        return ownerProducer.invoke();
    }
}
