package transaction;

import app.metrics.Metric;
import dh.Function1;
import eh.Lambda;
import tg.Unit;

public final class KernelParamsApplier extends Lambda implements Function1<Metric, Unit> {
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
    public final Unit invoke(Metric metric) {
        // Mode 1 is recorded as "aid" and any other mode as "txn". A null see-phone count is
        // written as 0.
        metric.setString("knl_type", this.txContext.mode == 1 ? "aid" : "txn");
        metric.setInt("knl_attempts", this.attempts);
        Integer num = this.seePhone;
        metric.setInt("knl_see_phone", num != null ? num.intValue() : 0);
        return Unit.INSTANCE;
    }
}
