package app.context;

import failure.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * What a call started in a scope (ApiClient.createCall in a HandlerHost) reports to.
 */
public final class CallScope {

    private CallScope() {
    }

    /**
     * The callback of a call started in a scope: invoked once with the call's result and null, or
     * with null and the failure; it is dropped when the scope's job is cancelled first.
     */
    public interface ScopedCallback<T> extends Function2<T, Failure, Unit> {
    }
}
