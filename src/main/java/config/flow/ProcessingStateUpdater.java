/*
 * Reducer for a stored-navigation outcome. It picks app-local processing when the chosen store is
 * active or FontUtils.isPendingRenewal reports true for the session, and SDK processing otherwise.
 * It then resolves that state with the store as the terminal. The new flow context records the
 * terminal and the resolved pending record, and the session's active flag follows the store.
 */
package config.flow;

import app.payment2.Record;
import app.payment3.TerminalInfo;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import transaction2.Outcome;
import transaction2.Transaction2;
import app.font.FontUtils;

/**
 * Updates the session's processing state for the selected store.
 */
public final class ProcessingStateUpdater extends Lambda<Session> implements Function2<Session, Outcome.Navigation.Stored, Session> {

    public static final ProcessingStateUpdater INSTANCE = new ProcessingStateUpdater();

    public ProcessingStateUpdater() {
        super(2);
    }

    @Override
    public Session invoke(Session const$receiver, Outcome.Navigation.Stored event) {
        Session state = const$receiver;
        Outcome.Navigation.Stored $dstr$event = event;

        boolean local = $dstr$event.store.isActive() || FontUtils.isPendingRenewal(state);
        Record store = $dstr$event.store;
        TerminalInfo terminal;
        if (store == null) {
            terminal = null;
        } else {
            // Only TerminalInfo records are accepted. Any other Record type aborts the update with
            // an IllegalArgumentException whose message is the store prefixed with a tilde.
            if (!(store instanceof TerminalInfo)) {
                throw new IllegalArgumentException("~" + store);
            }
            terminal = (TerminalInfo) store;
        }
        // For example, an inactive store with no pending renewal is resolved starting from
        // PROCESSING_SDK.
        Pair res4Store = ConfigFlowKt.resolveAuthState(state, (local ? Transaction2.State.PROCESSING_APP_LOCAL : Transaction2.State.PROCESSING_SDK), terminal);
        return Session.copyWith(state, FlowContext.copy(state.config, (Transaction2.State) res4Store.getFirst(), false, false, 0, (Transaction2.Record.Pending) res4Store.getSecond(), false, null, terminal, null, null, 3805), null, $dstr$event.store.isActive(), null, 0, 0, null, null, false, null, null, null, 0, 262109);
    }

}
