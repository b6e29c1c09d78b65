// Stand-in for Coil 1.x's background dispatcher (a kotlinx CoroutineDispatcher) (Coil is not served by the registry).
package coroutines;

import java.util.concurrent.Executor;

/** Runs blocks of work on its executor's threads. */
public final class Dispatcher {

    private final Executor executor;

    public Dispatcher(Executor executor) {
        this.executor = executor;
    }

    public void dispatch(Runnable block) {
        executor.execute(block);
    }
}
