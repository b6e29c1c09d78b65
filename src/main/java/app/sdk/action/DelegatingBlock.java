package app.sdk.action;

import app.net.BodyProperty;
import dh.Function0;
import eh.Lambda;

/**
 * Adapts a BodyProperty into a plain no-argument function, so it can back ActionState's lazy
 * value.
 */
public final class DelegatingBlock extends Lambda<Object> implements Function0<Object> {
    public final Function0<Object> delegate;

    public DelegatingBlock(BodyProperty block) {
        super(0);
        this.delegate = block;
    }

    @Override
    public final Object invoke() {
        return delegate.invoke();
    }
}
