package transaction;

import app.connect.ConnectionId;
import app.context.SessionHost;
import app.flow.FlowEntity;
import app.flow.FlowEvent;
import app.flow2.Listener;
import app.flow2.Task2;
import app.flow2.TaskBase;
import app.flow2.Timeouts;
import app.log.RichLogger;
import app.payment2.Deployment;
import app.payment2.MerchantAccount;
import java.util.List;

/**
 * The task side of a transaction flow under the names TransactionFlow gives it: timeouts, steps,
 * abort check, host, account, deployment, connection, trace logger and session factory. The
 * framework (ManagedEntity, Task2, the stores) reads the same values under the TaskBase names,
 * which are answered here from them.
 */
public interface TransactionTaskBase extends TaskBase<Transaction2, Event>, app.task.TaskOwner {

    Timeouts getTimeouts();

    List<Listener<Event>> getSteps();

    /** True when the event aborts the flow. */
    boolean isAbort(FlowEvent event);

    SessionHost getHost();

    MerchantAccount getAccount();

    Deployment getDeployment();

    ConnectionId getConnectionId();

    RichLogger getTraceLogger();

    Transaction2 createSession(Task2 task);

    @Override
    default Timeouts getBuilder() {
        return getTimeouts();
    }

    @Override
    default List<Listener<Event>> getListeners() {
        return getSteps();
    }

    /** Only events can abort a transaction flow; any other entity is not accepted. */
    @Override
    default boolean accepts(FlowEntity entity) {
        return entity instanceof FlowEvent && isAbort((FlowEvent) entity);
    }

    @Override
    default SessionHost getSession() {
        return getHost();
    }

    @Override
    default MerchantAccount getLimits() {
        return getAccount();
    }

    @Override
    default Deployment getSource() {
        return getDeployment();
    }

    @Override
    default ConnectionId getExtra() {
        return getConnectionId();
    }

    @Override
    default RichLogger getConfig() {
        return getTraceLogger();
    }

    @Override
    default Transaction2 wrap(Task2<Transaction2, Event> task) {
        return createSession(task);
    }

    /** The id the transaction's log lines carry: its default (request) id. */
    default Long getId() {
        return getDefaultId();
    }
}
