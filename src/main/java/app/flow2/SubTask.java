/*
 * A sub-task that hangs off a parent ManagedEntity and forwards to it: dispatches, permission
 * checks and its name all go through getParent. Each falls back to false, or to "sub" for the
 * name, when there is no parent.
 */
package app.flow2;

import app.common2.Named;
import app.bravilin.ManagedEntity;
import app.flow.AccessChecker;
import app.flow.FlowEntity;
import app.payment2.Deployment;
import j.ConcatKt;

public interface SubTask<M extends Context2, A extends FlowEntity> extends AccessChecker<A>, Listener<A>, Named {

    ManagedEntity getParent();

    boolean handleEvent(Deployment agent, final Object payload);

    default boolean dispatch(A t) {
        return dispatchTo(t, this);
    }

    default boolean dispatchTo(A t, final Listener<? extends A> listener) {
        ManagedEntity p = getParent();
        // A null listener is replaced by this sub-task, so the parent receives this sub-task as
        // the listener instead.
        return (p != null) ? p.dispatchTo(t, (listener == null) ? this : listener) : false;
    }

    @Override
    default String getName() {
        ManagedEntity p = getParent();
        if (p != null) {
            String v = p.getName();
            if (v != null) {
                String s = ConcatKt.concat(v, "-sub");
                if (s != null) {
                    return s;
                }
            }
        }
        return "sub";
    }

    @Override
    default boolean isPermitted(final Deployment agent) {
        ManagedEntity p = getParent();
        // Without a parent, no agent is permitted, so start also returns false.
        return (p != null) && p.isAuthorizedBy(agent);
    }

    /**
     * Starts the subscription for agent: true when the parent task lets it in (isPermitted), the
     * form the payment requests use (start(null)).
     */
    default boolean start(final Deployment agent) {
        return isPermitted(agent);
    }
}
