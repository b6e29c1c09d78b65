/*
 * Task lifecycle callbacks for start, fail, dispose, remove and complete, each defaulting to a
 * no-op, so implementers override only what they need.
 */
package app.flow2;

import app.flow.FlowEntity;
import app.payment2.Deployment;

public interface Listener<A extends FlowEntity> {

    default void onStart(final Task2<?, A> task, final Deployment agent) {

    }

    default void onFail(final Task2<?, A> task, final Deployment agent, final Object failure) {

    }

    default void onDispose(final Task2 task) {

    }

    default void onRemove(final Task2<?, A> task) {

    }

    default void onComplete(final Task2<?, A> task) {

    }
}
