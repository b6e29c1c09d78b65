package transaction;

import app.flow2.Listener;
import app.flow2.Task2;
import app.log.LogMessage;
import app.log.RichLogger;
import app.payment2.Deployment;
import log.LogEntry;

/**
 * The transaction flow's trace listener, added only with the extended flow (the push setting): every
 * task's start, failure and completion is logged at debug level to the transaction's log sink.
 */
public final class ExtendedFlowListener implements Listener<Event> {

    public ExtendedFlowListener() {
    }

    @Override
    public final void onStart(Task2<?, Event> task, Deployment agent) {
        log(task, "start", agent);
    }

    @Override
    public final void onFail(Task2<?, Event> task, Deployment agent, Object failure) {
        log(task, "fail", failure);
    }

    @Override
    public final void onComplete(Task2<?, Event> task) {
        log(task, "complete", null);
    }

    private static void log(Task2<?, Event> task, String what, Object detail) {
        Object context = task.getContext();
        RichLogger logger = context instanceof Transaction2 ? ((Transaction2) context).logSink : null;
        if (logger == null || !logger.isLoggable(3)) {
            return;
        }
        LogEntry entry = logger.buildMessage(new Object[]{task, what, detail}, "%s %s %s");
        if (entry instanceof LogMessage) {
            logger.logRecord(3, entry, logger.getPrefix());
        } else if (entry != null) {
            logger.logValue(3, entry, logger.getPrefix());
        }
    }
}
