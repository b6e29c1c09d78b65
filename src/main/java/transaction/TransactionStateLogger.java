/*
 * Observes payment state changes and reports one-time markers through a sink, sharing three
 * mutable boolean holders with whoever created it. onStateChanged acts only when the status
 * differs from the holder's last one. ABORTED clears the aborted flag; any other status can emit
 * SUBSCRIBED and ACTIVE once each and then publishes the state. logStateWithReason is gated by the
 * aborted flag, so it stops sending once an ABORTED change has been seen.
 */
package transaction;

import app.callback.PaymentState;
import app.config.PriorityTenCodes;
import app.connect.IdPair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import app.payment2.Deployment;

public final class TransactionStateLogger implements StateObserver {
    public final Ref.BooleanRef abortedFlag;
    public final Ref.BooleanRef subscribedFlag;
    public final Ref.BooleanRef activeFlag;
    public final Function2<IdPair, Object, Unit> sink;

    public TransactionStateLogger(Ref.BooleanRef abortedFlag, Ref.BooleanRef subscribedFlag, Ref.BooleanRef pinFlag, Function2<? super IdPair, Object, Unit> sink) {
        this.abortedFlag = abortedFlag;
        this.subscribedFlag = subscribedFlag;
        this.activeFlag = pinFlag;
        this.sink = (Function2<IdPair, Object, Unit>) sink;
    }

    /**
     * Every message is sent under the same derived code; when allow is false, nothing is sent.
     */
    public final void log(String msg, boolean allow) {
        if (allow) {
            Function2<IdPair, Object, Unit> sink = this.sink;
            sink.invoke(PriorityTenCodes.PriorityTenCodesValues.derivedCode, msg);
        }

    }

    public final void logStateWithReason(PaymentState.Status state, String reason) {
        // A null or blank reason logs just the status. Otherwise the status and the reason are
        // joined with an underscore, for example FAILED_timeout.
        String msg = reason == null || StringsKt.isBlank(reason) ? state.toString() : state + "_" + reason;
        log(msg, this.abortedFlag.element);
    }

    public final void onStateChanged(PaymentState state, StateObserver.StateHolder holder) {
        PaymentState.Status current = state.getState();
        if (current != holder.state) {
            holder.state = current;
            if (current == PaymentState.Status.ABORTED) {
                this.abortedFlag.element = false;
            } else {
                if (this.subscribedFlag.element && state.getFlow().isAuthorizedBy(Deployment.APP)) {
                    this.subscribedFlag.element = false;
                    log("SUBSCRIBED", true);
                }

                if (this.activeFlag.element && state.getFlow().isEligible(null)) {
                    this.activeFlag.element = false;
                    log("ACTIVE", true);
                }

                StateObserver.publishState(this, current);
            }
        }
    }
}
