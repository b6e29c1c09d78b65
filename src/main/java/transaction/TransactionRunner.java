/*
 * Three-argument fetch starter. It takes the current record list plus local and retry flags,
 * starts a FetchTransactionsOperation on the session host, and routes the outcome through
 * ListMergeCallback. That callback appends new records to the list and calls onResult. The value
 * executeAsync returns is passed back to the caller.
 */
package transaction;

import app.connect.ConnectionId;
import failure.Failure;
import app.mapping.FetchTransactionsOperation;
import app.payment.RequestHolder;
import app.payment2.Deployment;
import app.payment2.Tier;
import app.payment3.JobRecord;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class TransactionRunner extends Lambda implements Function3 {
   public final TransactionManager context;
   public final RequestHolder source;
   public final ConnectionId params;
   public final String tag;
   public final Deployment platform;
   public final Tier tier;
   public final Function2<List<JobRecord>, Failure, Unit> onResult;

   public TransactionRunner(TransactionManager context, RequestHolder source, ConnectionId params, String tag,
         Deployment platform, Tier tier, Function2 onResult) {
      super(3);
      this.context = context;
      this.source = source;
      this.params = params;
      this.tag = tag;
      this.platform = platform;
      this.tier = tier;
      this.onResult = onResult;
   }

   @Override
   public final Object invoke(Object current, Object local, Object retry) {
      ArrayList list = (ArrayList) current;
      boolean isLocal = (Boolean) local;
      boolean isRetry = (Boolean) retry;
      // The request parameters come from this instance, while the list and flags come from each
      // call. The same runner can therefore fetch again for a grown list or a retry.
      return this.context.host.executeAsync(new FetchTransactionsOperation(this.source, this.params, this.tag,
            this.platform, this.tier), new ListMergeCallback(this.onResult, this.context, list, this.params, isLocal,
            isRetry));
   }
}
