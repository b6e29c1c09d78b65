/*
 * Fills a metric with the outcome of a backend call, using the response data and transaction state
 * given at construction. Null data records null message and status codes and a FAILED result. Any
 * non-null data records SUCCEEDED, whatever its codes hold, along with the state under
 * "bck_state".
 */
package transaction;

import io.renbeza.sdk.internal.rest.response.TransactionData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.metrics.Metric;
import app.callback.PaymentState;

public final class BackendStateWriter extends Lambda implements Function1 {

    public final TransactionData data;

    public final app.payment2.Transaction2.TransactionState2 state;

    public BackendStateWriter(TransactionData data, app.payment2.Transaction2.TransactionState2 state) {
        super(1);
        this.data = data;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        Metric metric = (Metric) obj;
        metric.setString("bck_message_code", this.data == null ? null : this.data.getMessageCode());
        metric.setString("bck_status_code", this.data == null ? null : this.data.getStatusCode());
        metric.setObject(this.state, "bck_state");
        // The result depends only on whether data is present, not on the state or the codes.
        metric.setObject(this.data == null ? PaymentState.Status.FAILED : PaymentState.Status.SUCCEEDED, "bck_result");
        return Unit.INSTANCE;
    }

}
