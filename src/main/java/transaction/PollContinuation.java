/*
 * Holds poll's state while it is suspended: the resumed result, label, isFirst and context are
 * kept here between resumes.
 */
package transaction;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "io.renbeza.sdk.internal.transaction.TransactionFlowKt",
        f = "TransactionFlow.kt",
        l = {
                3016,
                3022
        },
        m = "poll"
)
public final class PollContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public boolean isFirst;
    public Transaction2 context;

    public PollContinuation(Continuation<? super PollContinuation> $completion) {
        super((Continuation) $completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the top bit of label before calling poll again with this object lets poll
        // recognise a resume and continue from the stored label.
        this.label |= -2147483648;
        return TransactionFlowKt.poll(null, false, null, this);
    }
}
