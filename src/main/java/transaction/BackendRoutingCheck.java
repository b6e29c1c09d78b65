package transaction;

import app.flow2.Listener;
import app.flow2.Task2;
import app.payment2.Deployment;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Extended-flow listener that records, for each running task, the deployment through which it was
 * started, so the flow can tell a task routed through the backend from one started locally. The
 * record is dropped when the task completes, is removed or disposed.
 */
public final class BackendRoutingCheck implements Listener<Event> {
    public final Map<Task2, Deployment> routes = new ConcurrentHashMap<>();

    @Override
    public final void onStart(Task2<?, Event> task, Deployment agent) {
        if (agent != null) {
            routes.put(task, agent);
        }
    }

    @Override
    public final void onComplete(Task2<?, Event> task) {
        routes.remove(task);
    }

    @Override
    public final void onRemove(Task2<?, Event> task) {
        routes.remove(task);
    }

    @Override
    public final void onDispose(Task2 task) {
        routes.remove(task);
    }

    /** The deployment the task was started through, or null when it is not running. */
    public final Deployment routeOf(Task2 task) {
        return routes.get(task);
    }

    /** True when the task was started through the backend. */
    public final boolean isBackendRouted(Task2 task) {
        return routes.get(task) == Deployment.BACKEND;
    }

    @Override
    public final String toString() {
        return "BackendRoutingCheck(routes=" + routes.size() + ")";
    }
}
