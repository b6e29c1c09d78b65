/*
 * Fills a metric with a transaction's kernel result. It records SUCCEEDED or FAILED from the
 * approved flag, then the outcome, the error code, the NFC error condition and the transaction's
 * last code under knl_see_phone.
 */
package transaction;

import app.callback.PaymentState;
import app.metrics.Metric;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import nfc.ErrorCode;
import nfc.TransactionResult2;

public final class KernelResultWriter extends Lambda<kotlin.Unit> implements Function1<Metric, Unit> {
    public final boolean approved;

    public final TransactionResult2 outcome;

    public final ErrorCode code;

    public final Transaction2 state;

    public KernelResultWriter(boolean approved, TransactionResult2 outcome, ErrorCode code, Transaction2 state) {
        super(1);
        this.approved = approved;
        this.outcome = outcome;
        this.code = code;
        this.state = state;
    }

    @Override
    public final Unit invoke(Metric event) {
        boolean a = this.approved;
        Metric metric = event;
        metric.setObject(
            a
            ? PaymentState.Status.SUCCEEDED
            : PaymentState.Status.FAILED,
            "knl_result"
        );
        metric.setObject(this.outcome.outcome, "knl_outcome");
        metric.setObject(this.code, "knl_code");
        Enum<?> errorCode2 = this.outcome.nfcErrorCondition;
        // A missing NFC error condition is recorded as ErrorCode.NONE rather than null.
        if (errorCode2 == null) {
            errorCode2 = ErrorCode.NONE;
        }
        metric.setObject(errorCode2, "knl_code_nfc");
        Integer lastCode = this.state.lastCode;
        // A null last code is recorded as 0.
        metric.setInt("knl_see_phone", lastCode != null ? lastCode.intValue() : 0);
        return Unit.INSTANCE;
    }
}
