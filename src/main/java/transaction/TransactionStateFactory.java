/*
 * Listener that answers with an Event.Wrapped holding null when the task context is awaiting an
 * Event.Wrapped, and otherwise returns null.
 */
package transaction;

import app.flow2.ActionHandler;
import app.flow2.Context2;
import app.flow2.Task2;
import app.flow2.Condition2;
import kotlin.jvm.internal.Reflection;

public final class TransactionStateFactory extends ActionHandler<Event> {
    public static final TransactionStateFactory INSTANCE = new TransactionStateFactory();

    @Override
    public final Condition2 resolveAction(Task2 scope) {
        return ((Context2) scope.getContext()).isAwaiting(Reflection.getOrCreateKotlinClass(Event.Wrapped.class)) ? new Event.Wrapped(null) : null;
    }
}
