package callback;

import app.flow2.Mode;
import app.handling.ErrorScope;
import kotlin.jvm.functions.Function3;

/**
 * The error scope one registry's stores share. A failure goes to onFailure (mode, failure,
 * action) and the model stays as it was; without onFailure the failure is rethrown, so it ends
 * the store's coroutine and reaches the flow's own failure handling.
 */
public final class SharedCallback implements ErrorScope {

    public final Function3<Mode, Exception, Object, ?> onFailure;

    /** Bit 1 of mask leaves onFailure out. */
    public SharedCallback(Function3<Mode, Exception, Object, ?> onFailure, int mask) {
        if ((mask & 1) != 0) {
            onFailure = null;
        }
        this.onFailure = onFailure;
    }

    @Override
    public <M> M handle(M model, Mode mode, Exception failure, Object action) {
        if (onFailure == null) {
            throw failure instanceof RuntimeException
                    ? (RuntimeException) failure
                    : new IllegalStateException(mode + " failed for " + action, failure);
        }
        onFailure.invoke(mode, failure, action);
        return null;
    }
}
