/*
 * Adapts a listener into a one-shot reaction: when a task starts, the subclass picks an action for
 * it, and only a non-null action is dispatched back into that task.
 */
package app.flow2;

import app.flow.FlowEntity;
import app.font.FontUtils;
import app.payment2.Deployment;

public abstract class ActionHandler<A extends FlowEntity> implements Listener<A> {

    public abstract Condition2 resolveAction(Task2<?, A> task);

    @Override
    public final void onStart(Task2<?, A> task, Deployment credentials) {
        Condition2 action = resolveAction(task);
        if (action != null) {
            ((Task2) task).dispatchTo(action, this);
        }
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[0], false);
    }
}
