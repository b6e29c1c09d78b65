/*
 * Listener that reacts to a failed task by logging it and handing the task's transaction back to
 * the dispatcher held in its context, unless the transaction already has a final status. INSTANCE
 * is the shared stateless instance.
 */
package transaction;

import app.flow2.Listener;
import app.flow2.Task2;
import app.font.FontUtils;
import app.log.LogMessage;
import app.log.RichLogger;
import app.payment2.Deployment;
import log.LogEntry;

public final class StateChangeHandler implements Listener<Event> {
    public static final StateChangeHandler INSTANCE = new StateChangeHandler();
    public StateChangeHandler() { }

    @Override
    public final void onFail(Task2<?, Event> task, Deployment event, Object failure) {
        Transaction2 context = (Transaction2) task.getContext();
        // A final status ends handling here, with no log and no dispatch.
        if (context.snapshot.state.getFinal()) {
            return;
        }

        RichLogger logger = context.logSink;
        // A missing logger or disabled level 4 skips only the log; the dispatch below still runs.
        if (logger != null && logger.isLoggable(4)) {
            LogEntry labeled = logger.buildMessage(new Object[]{task, context.context.dispatcher}, "__40A1519F998B4CC489B4BAA5F67165D74BB6333610CBBFBD703BC0C0F98119CCFBD8E6A6AE6ADA4128A3BA51D01AE965C42F62F5F7060E3458B6059C3630ACBA__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s");
            if (labeled instanceof LogMessage) {
                logger.logRecord(4, labeled, logger.getPrefix());
            } else if (labeled != null) {
                logger.logValue(4, labeled, logger.getPrefix());
            }
        }

        // Re-dispatches the same transaction on the dispatcher that was logged; the event and
        // failure arguments are not used.
        context.context.dispatcher.process(context);
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[0], false);
    }
}
