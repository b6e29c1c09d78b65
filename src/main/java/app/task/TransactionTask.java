package app.task;

import app.flow.FlowEntity;
import app.flow.RenbezaFlow;
import app.flow2.Context2;
import app.flow2.Task2;
import app.flow2.TaskBase;
import app.payment2.Deployment;
import java.util.UUID;

/**
 * A running flow task as the pending-transaction check sees it: found by the request id of the
 * connection it came through, run by a deployment, and handed over to another deployment that
 * asks for the same request.
 */
public interface TransactionTask<M extends Context2, A extends FlowEntity> extends Task2<M, A> {

    /** The UUID of the connection request that started the task (getUuid), null without one. */
    default UUID getRequestId() {
        return getUuid();
    }

    /** The deployment the task currently runs for (its credentials). */
    default Deployment getDeployment() {
        return getCredentials();
    }

    /** The flow definition (owner) the task runs, whose listeners follow it. */
    default TaskBase<M, A> getFlow() {
        return getOwner();
    }

    /** The public flow wrapping the task, as listeners are told about it. */
    default RenbezaFlow<?, ?> getReference() {
        return getItem();
    }

    /** Hands the task over to the given deployment, which from then on may answer for it. */
    default void transferTo(Deployment deployment) {
        reset(deployment);
    }
}
