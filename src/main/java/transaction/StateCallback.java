/*
 * Reacts to each payment state update of a payment launched by PaymentHandler. It first logs the
 * state, then either emits a charge, reports a pending purchase, or at a final state reports the
 * outcome and releases the handler's session. Its Boolean result is true only when it emitted a
 * charge or forwarded a purchase. One StateHolder is kept across calls, so the state logger sees
 * every update with the same holder.
 */
package transaction;

import app.callback.PaymentEvent;
import app.callback.PaymentState;
import app.config.PriorityTenCodes;
import app.connect.IdPair;
import app.context.SessionHost;
import app.device.check.FeatureConfig;
import app.flow2.TaskRunner;
import app.payment3.Money;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class StateCallback extends Lambda implements Function1 {
    public final SessionHost host;
    public final PaymentHandler handler;
    public final TransactionDataProvider provider;
    /**
     * Amount given at launch; when it is null, a charge step emits nothing.
     */
    public final Money money;
    public final Function2<IdPair, Object, Unit> callback;
    public final StateObserver.StateHolder stateHolder;
    public final StateObserver stateLogger;

    public StateCallback(final TransactionStateLogger stateLogger, final StateObserver.StateHolder stateHolder, final Money moneyEvent, final TransactionDataProvider event, final Function2 function2, final SessionHost settings, final PaymentHandler connector) {
        super(1);
        this.stateLogger = stateLogger;
        this.stateHolder = stateHolder;
        this.money = moneyEvent;
        this.provider = event;
        this.callback = function2;
        this.host = settings;
        this.handler = connector;
    }

    @Override
    public final Object invoke(Object obj) {
        final PaymentState state = (PaymentState) obj;

        // Every state is logged first, before any of the branches below.
        if (this.stateLogger != null) {
            final StateObserver.StateHolder log2 = this.stateHolder;
            ((TransactionStateLogger) this.stateLogger).onStateChanged(state, log2);
        }

        boolean handled = false;
        if (state.isAvailableFor(Reflection.getOrCreateKotlinClass(PaymentEvent.Charge.class))) {
            // With no launch amount, a state offering a charge is left unhandled and returns
            // false.
            if (this.money != null) {
                TransactionDataProvider stats = this.provider;
                Money puller = this.money;
                stats.emit(new PaymentEvent.Charge(puller));
                handled = true;
            }
        } else if (!state.isAvailableFor(Reflection.getOrCreateKotlinClass(PaymentEvent.Purchase.class))) {
            // Only final states change anything in this branch; other states return false.
            if (state.getState().getFinal()) {
                Object obj3;
                final FeatureConfig perm = (FeatureConfig) this.host.getPermissionRequester().getFeatures();
                // A hidden display with a visible reader ends the session with the reason "not
                // visible" and reports no outcome.
                if (!perm.getDisplay().isVisible() && perm.getReader().isVisible()) {
                    obj3 = "not visible";
                } else if (state.getState() == PaymentState.Status.ABORTED) {
                    // An aborted state ends the session with its failure, or with "aborted" when
                    // it has none.
                    obj3 = state.getFailure();
                    if (obj3 == null) obj3 = "aborted";
                } else {
                    // Any other final state sends derivedCode200 to the requester with the
                    // failure, or else the outcome when present, or else null, and ends the
                    // session with a null reason.
                    Function2<IdPair, Object, Unit> function2 = this.callback;
                    final IdPair answer = PriorityTenCodes.PriorityTenCodesValues.derivedCode200;
                    Object object = state.getFailure();
                    if (object == null) {
                        object = state.hasOutcome() ? state.getOutcome() : null;
                    }
                    function2.invoke(answer, object);
                    obj3 = null;
                }
                // The handler's current session receives the reason and is then cleared, so the
                // next request starts without a session.
                final TaskRunner nucleus = handler.session;
                if (nucleus != null) {
                    nucleus.checkState(obj3);
                }
                handler.session = null;
            }
        } else {
            // A state offering a purchase sends code2100 with the pending info to the requester
            // and returns true.
            Function2<IdPair, Object, Unit> function2 = this.callback;
            function2.invoke(PriorityTenCodes.PriorityTenCodesValues.code2100, state.getPendingInfo());
            handled = true;
        }
        return handled;
    }
}
