/*
 * Supplies a Failure event with no error whenever the task's current state awaits a Failure, and
 * null otherwise.
 */
package login.flow;

import app.flow2.ActionHandler;
import app.flow2.Condition2;
import app.flow2.Context2;
import app.flow2.Task2;

public final class LoginSpec extends ActionHandler<LoginEvent> {
    public static final LoginSpec INSTANCE = new LoginSpec();

    @Override
    public final Condition2 resolveAction(Task2 task2) {
        // The current state must be a Context2, or the cast throws ClassCastException.
        Context2 task = (Context2) task2.getCurrentState();
        return task.isAwaiting(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LoginEvent.Failure.class)) ? new LoginEvent.Failure(null) : null;
    }
}
