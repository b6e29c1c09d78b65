/*
 * Handles an activity event for a Session, as a two-argument Kotlin lambda used through INSTANCE.
 * Privilege and terminal checks produce an AppError or null. ConfigFlowKt.resolveAuthState turns
 * the requested state into the next state and a pending record. Session.copyWith then builds a
 * Session with the updated FlowContext, the error and the counter raised by one.
 */
package config.flow;

import app.context.SessionHost;
import app.context.SessionResultMapper;
import app.error.AppError;
import app.flow2.Listener;
import app.flow2.Task2;
import app.helpers.ComposeUtils;
import id.TerminalState;
import failure.FailureCategory;
import java.util.Iterator;
import java.util.Set;
import transaction2.Signal;
import transaction2.Outcome;
import app.flow2.TaskRunner;
import transaction2.Transaction2;

public final class ActivatingStep extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public static final ActivatingStep INSTANCE = new ActivatingStep();

    public ActivatingStep() {
        super(2);
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Session l = (Session) o1;
        SessionEvent.ActivityEvent m = (SessionEvent.ActivityEvent) o2;
        Task2 task2 = l.config.getTask();
        ConfigFlow flow = l.holder;
        Iterator<Listener<Outcome>> iterator = flow.getListeners().iterator();
        Object item;
        // Finds the first flow listener that is a TaskRunner, leaving item null when there is
        // none.
        do {
            if (!iterator.hasNext()) {
                item = null;
                break;
            }
            item = iterator.next();
        } while (!((Listener) item instanceof TaskRunner));

        // With a TaskRunner listener the privileges come from the task owner's privilege holder;
        // otherwise they come from the task itself.
        Set user = item != null
                ? task2.getOwner().getPrivilegeHolder().getPrivileges()
                : task2.getPrivileges();
        SessionHost ctx = flow.sdkContext;
        AppError error = ComposeUtils.checkPrivilegesCollection(ctx, user, null, 40, new SessionResultMapper(ctx));
        if (error == null) {
            TerminalState state = flow.sdkContext.getState();
            Integer value;
            // This check only runs when the privileges pass. A terminal that is neither ready nor
            // in CONFIG_REQUIRED gives 60 when busy and 30 otherwise; a ready or CONFIG_REQUIRED
            // terminal gives no error.
            if (!state.getReady() && state != TerminalState.CONFIG_REQUIRED) {
                value = state.getBusy() ? 60 : 30;
            } else {
                value = null;
            }

            if (value != null) {
                value.intValue();
                FailureCategory category = FailureCategory.CONFIG;
                String message = "!" + state + ": " + task2;
                error = new AppError(null, null, category, 110, value, 0, null, message, null, null, null, null, 15843);
            } else {
                error = null;
            }
        }

        // No error requests PROCESSING_SDK; an error from either check requests ACTIVATING.
        kotlin.Pair transition = ConfigFlowKt.resolveAuthState(l, error == null ? Transaction2.State.PROCESSING_SDK : Transaction2.State.ACTIVATING, null);
        Transaction2.State nextState = (Transaction2.State) transition.getFirst();
        Transaction2.Record.Pending pending = (Transaction2.Record.Pending) transition.getSecond();
        int count = l.count + 1;
        return Session.copyWith(l, FlowContext.copy(l.config, nextState, false, false, 0, pending, false, null, null, null, null, 4061), null, false, null,
                0, count, error, null, false, null, null, null, 0, 260605);
    }
}
