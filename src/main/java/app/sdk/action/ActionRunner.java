package app.sdk.action;

import app.log.LoggerProvider;
import app.net.RestCallAdapter;

public interface ActionRunner<S extends ActionHost, E, A> extends LoggerProvider {

    /**
     * Runs the action, blocking the current thread until it completes.
     */
    static Object executeBlocking(RestCallAdapter executor, final Action action) {
        // Runs with an empty coroutine context. The starter's last two arguments are null.
        return kotlinx.coroutines.BuildersKt.runBlocking(
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                new ActionExecuteStarter(executor, action, null, null)
        );
    }
}
