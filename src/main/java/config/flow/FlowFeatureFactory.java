/*
 * Action handler that offers an ActivityEvent with null content when the task's context supports
 * the ActivityEvent type. For any other context it returns null, so no action is offered.
 */
package config.flow;

import app.flow2.ActionHandler;
import app.flow2.Condition2;
import app.flow2.Context2;
import app.flow2.Task2;
import kotlin.jvm.internal.Reflection;

public final class FlowFeatureFactory
extends ActionHandler<SessionEvent> {
    public static final FlowFeatureFactory INSTANCE = new FlowFeatureFactory();

    @Override
    public final Condition2 resolveAction(Task2 task) {
        return ((Context2) task.getContext()).supports(Reflection.getOrCreateKotlinClass(SessionEvent.ActivityEvent.class)) ? new SessionEvent.ActivityEvent(null) : null;
    }
}
