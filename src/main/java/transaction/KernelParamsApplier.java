/*
 * Fills a Metric with kernel attributes captured at construction (the transaction's mode, an
 * attempt count and an optional see-phone count) and writes them when the lambda is invoked with
 * the metric.
 */
package transaction;

import app.metrics.Metric;

public final class KernelParamsApplier extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Metric, kotlin.Unit> {
    public final Transaction2 txContext;
    public final int attempts;
    public final Integer seePhone;

    public KernelParamsApplier(Transaction2 txContext2, int attempts2, Integer seePhone2) {
        super(1);
        this.txContext = txContext2;
        this.attempts = attempts2;
        this.seePhone = seePhone2;
    }

    @Override
    public final kotlin.Unit invoke(Metric metric) {
        // Mode 1 is recorded as "aid"; any other mode, including 0, becomes "txn".
        metric.setString("knl_type", this.txContext.mode == 1 ? "aid" : "txn");
        metric.setInt("knl_attempts", this.attempts);
        Integer num = this.seePhone;
        // A null count is recorded as 0, so this key is written on every call.
        metric.setInt("knl_see_phone", num != null ? num.intValue() : 0);
        return kotlin.Unit.INSTANCE;
    }
}
