package app.sdk.action;

import al.Payload;
import app.net.BodyProperty;

/**
 * The outcome of one attempt, tagged with the version of the attempt that produced it.
 */
public final class ActionState<R> {
    public final int version;
    public final Object payload;
    public final kotlin.Lazy lazy;

    public ActionState(int version, Payload payload, BodyProperty block) {
        this.version = version;
        this.payload = payload;
        this.lazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new DelegatingBlock(block));
    }

}
