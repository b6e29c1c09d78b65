/*
 * Writes a backend attempt's details into a Metric. The flow gives the attempt count, the optional
 * TransactionData gives the message and status codes, and the stored state is logged as is.
 */
package transaction;

import app.callback.PaymentState;
import app.metrics.Metric;
import io.renbeza.sdk.internal.rest.response.TransactionData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BackendLogWriter extends Lambda implements Function1 {
   public final Transaction2 flow;
   public final TransactionData data;
   public final app.payment2.Transaction2.TransactionState2 result;

   public BackendLogWriter(Transaction2 flow, TransactionData data, app.payment2.Transaction2.TransactionState2 result) {
      super(1);
      this.flow = flow;
      this.data = data;
      this.result = result;
   }

   @Override
   public final Object invoke(Object target) {
      Metric metric = (Metric) target;
      metric.setInt("bck_attempts", this.flow.attempts);
      TransactionData data = this.data;
      // Without data, both codes are written as null rather than skipped.
      metric.setString("bck_message_code", data != null ? data.getMessageCode() : null);
      TransactionData statusData = this.data;
      metric.setString("bck_status_code", statusData != null ? statusData.getStatusCode() : null);
      metric.setObject(this.result, "bck_state");
      // The result depends only on whether data arrived. Any non-null TransactionData, whatever
      // its status code, is logged as SUCCEEDED.
      metric.setObject(this.data != null ? PaymentState.Status.SUCCEEDED : PaymentState.Status.FAILED, "bck_result");
      return Unit.INSTANCE;
   }
}
