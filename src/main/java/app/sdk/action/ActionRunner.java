package app.sdk.action;

import app.log.LoggerProvider;
import app.net.RestCallAdapter;

public interface ActionRunner<S extends ActionHost, E, A> extends LoggerProvider {

    /**
     * Runs the action, blocking the current thread until it completes.
     */
    static Object executeBlocking(RestCallAdapter executor, final Action action) {
        // Runs with an empty coroutine context. The starter's last two arguments are null.
        try {
        return kotlinx.coroutines.BuildersKt.runBlocking(
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                new ActionExecuteStarter(executor, action, null, null)
        );
        } catch (InterruptedException interrupted) {
            // Kotlin declares no checked exception: the interruption goes on undeclared, as from Kotlin.
            throw ActionRunner.<RuntimeException>undeclared(interrupted);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T undeclared(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
