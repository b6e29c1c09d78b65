package callback;

import app.flow2.Mode;
import app.handling.ErrorScope;
import kotlin.jvm.functions.Function3;

/**
 * The error scope one registry's stores share. A failure goes to onFailure (mode, failure,
 * action) and the model stays as it was; without onFailure it becomes the flow's failure event
 * (a cancellation, or a failure without a model, is rethrown).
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
        if (onFailure == null && model instanceof app.flow2.Context2 && !(failure instanceof java.util.concurrent.CancellationException)) {
            // The failure ends the flow: its task's failure event (TaskBase.createFor, as the
            // steps' own failures, e.g. ConfigBuildStep's), queued on the flow's store.
            app.flow2.Context2 context = (app.flow2.Context2) model;
            Object event = app.flow2.TaskBase.resolveLocal(context.getHost(), app.error.AppError.Factory.wrap(failure));
            ((com.freeletics.coredux.Store) ((app.bravilin.ManagedEntity) context.getEntity()).lazyHandler.getValue()).dispatch(event);
            return null;
        }
        if (onFailure == null) {
            throw failure instanceof RuntimeException
                    ? (RuntimeException) failure
                    : new IllegalStateException(mode + " failed for " + action, failure);
        }
        onFailure.invoke(mode, failure, action);
        return null;
    }
}
