/*
 * Holds one attempt's version, its raw response, and a body computed on first access by the given
 * block.
 */
package app.sdk.action;

import retrofit2.Response;
import app.net.BodyProperty;

public final class ActionState<R> {
    public final int version;
    public final Object result;
    public final kotlin.Lazy lazy;

    public ActionState(int version, Response<?> payload, BodyProperty block) {
        this.version = version;
        this.result = payload;
        // In PUBLICATION mode, concurrent first reads may each run the block, but all of them get
        // the first value published.
        this.lazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new DelegatingBlock(block));
    }

}
