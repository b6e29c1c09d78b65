/*
 * Adapts a BodyProperty to a plain Function0 by forwarding invoke; ActionState uses it as its lazy
 * initializer.
 */
package app.sdk.action;

import app.net.BodyProperty;

public final class DelegatingBlock extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {
    public final kotlin.jvm.functions.Function0<Object> delegate;

    public DelegatingBlock(BodyProperty block) {
        super(0);
        // The assignment compiles only because BodyProperty is a Function0<Object>.
        this.delegate = block;
    }

    @Override
    public final Object invoke() {
        return delegate.invoke();
    }
}
