/*
 * Reduces an indexed outcome from PIN entry. It counts the attempt, records that count in the flow
 * metric, and moves the flow context to the state and pending record that resolveAuthState gives
 * for PROCESSING_SDK.
 */
package config.flow;

import transaction2.Outcome;
import transaction2.Transaction2;

public final class PinAttemptUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final PinAttemptUpdater INSTANCE = new PinAttemptUpdater();

    public PinAttemptUpdater() {
        super(2);
    }

    @Override
    public final Object invoke(Object state, Object event) {
        Session session = (Session) state;
        Outcome.Indexed outcome = (Outcome.Indexed) event;
        // priority holds the attempts made so far, so a value of 2 records and stores 3.
        int attempts = session.priority + 1;
        session.putMetric("flw_cfg", "cfg_pin_attempts", attempts);
        kotlin.Pair resolveAuthState = ConfigFlowKt.resolveAuthState(session, Transaction2.State.PROCESSING_SDK, null);
        Transaction2.State first = (Transaction2.State) resolveAuthState.getFirst();
        Transaction2.Record.Pending second = (Transaction2.Record.Pending) resolveAuthState.getSecond();
        int index = outcome.index;
        // Mask 4061 replaces only state and stepState in the context, and the outcome's index and
        // the new count go into the session copy.
        return Session.copyWith(session,
                FlowContext.copy(session.config, first, false, false, 0, second, false, null, null, null, null, 4061),
                null, false, index, attempts, 0, null, null, false, null, null, null, 0, 261949);
    }
}
