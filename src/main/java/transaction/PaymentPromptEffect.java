package transaction;

import app.callback.PaymentEvent;
import app.sam.TokenHandle;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * Effect for PaymentEvent.Prompt, the answer of the biometric prompt the transaction screen opens
 * (its reducer SetAttestingState has moved a confirmed answer to ATTESTING). A confirmed answer
 * asks the session's SAM for the attestation token, which goes on as Event.Holder; an answer that
 * is not confirmed aborts the transaction with the prompt's detail (1009, as an unconfirmed
 * passcode prompt does).
 */
@DebugMetadata(c = "io.renbeza.sdk.internal.transaction.TransactionFlowKt$buildFlow$20", f = "TransactionFlow.kt", l = {}, m = "invokeSuspend")
public final class PaymentPromptEffect extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public Transaction2 state;

    public PaymentEvent.Prompt prompt;

    public int label;

    public PaymentPromptEffect(Continuation<? super PaymentPromptEffect> completion) {
        super(3, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object transaction, Object prompt, Object completion) {
        PaymentPromptEffect effect = new PaymentPromptEffect((Continuation<? super PaymentPromptEffect>) (Continuation) completion);
        effect.state = (Transaction2) transaction;
        effect.prompt = (PaymentEvent.Prompt) prompt;
        return effect.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object token;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure($result);
                Transaction2 txn = this.state;
                if (!this.prompt.isRequired()) {
                    String detail = this.prompt.detail;
                    return txn.aborted(1009, Integer.valueOf(1), detail == null ? "authentication not confirmed" : detail);
                }
                this.label = 1;
                // The token is requested for the flow's tag, without an expiry of its own.
                token = txn.chain.getSamProvider().requestToken(txn.context.getTag(), null, this);
                if (token == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return token;
                }
                break;
            case 1:
                ResultKt.throwOnFailure($result);
                token = $result;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return new Event.Holder((TokenHandle) token);
    }
}
