/*
 * Chooses the transaction's next step when a charge event arrives. invoke builds a fresh instance
 * for each call, stores the transaction and the charge, and runs invokeSuspend at once. A negative
 * amount gives a transaction error with code 5101 whose message shows the amount. Otherwise,
 * transactions that ResponseMappers.isRefundOrUpdate accepts get a request that waits for a Prompt
 * event under the authorization timeout, and all others get an automatic Prompt straight away.
 */
package transaction;

import app.payment2.Tier;
import io.renbeza.sdk.R;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Reflection;
import app.callback.PaymentEvent;
import app.parser.ResponseMappers;

@DebugMetadata(c = "io.renbeza.sdk.internal.transaction.TransactionFlowKt$buildFlow$6", f = "TransactionFlow.kt", l = {}, m = "invokeSuspend")
public final class AuthorizeStep extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public Transaction2 scope;

    public PaymentEvent.Charge branch;

    public AuthorizeStep(Continuation<? super AuthorizeStep> completion) {
        super(3, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object transaction, Object charge,
            Object completion) {
        // A new instance per call keeps the transaction and charge of separate calls apart, and
        // both fields are set before invokeSuspend reads them.
        AuthorizeStep scope = new AuthorizeStep((Continuation<? super AuthorizeStep>) (Continuation) completion);
        scope.scope = (Transaction2) transaction;
        scope.branch = (PaymentEvent.Charge) charge;
        return scope.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        Transaction2 $this$asTransition = this.scope;
        PaymentEvent.Charge branch = this.branch;

        // Example: an amount of -100 gives the message "-100 < 0", while an amount of 0 passes the
        // check.
        return branch.amount < 0L ? Transaction2.transactionError($this$asTransition, 0, new Integer(5101), null,
                branch.amount + " < 0", null, null, 0, 117)
                : (
                        ResponseMappers.isRefundOrUpdate($this$asTransition)
                                ? new Event.Request(Reflection.getOrCreateKotlinClass(PaymentEvent.Prompt.class), R.string.txn__authorize, Tier.LOCAL,
                                $this$asTransition.context.timeouts.authTimeout, null, null, 48)
                                : new PaymentEvent.Prompt("auto", true));
    }

}
