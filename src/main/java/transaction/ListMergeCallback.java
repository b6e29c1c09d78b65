/*
 * Completion callback for a transaction-list fetch. A failure is passed straight to onResult.
 * Otherwise the fetched records are added after the existing list, minus those whose id already
 * appears near its start. The merged list is delivered as a ReadOnlyList whose bounds come from
 * the connection version, the merged size and the local/retry flags.
 */
package transaction;

import app.connect.ConnectionId;
import app.connect.ReadOnlyList;
import failure.Failure;
import app.view.ViewBinder;
import app.payment3.JobRecord;
import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListMergeCallback extends Lambda implements Function2 {
   public final Function2<List<JobRecord>, Failure, Unit> onResult;
   public final TransactionManager context;
   public final ArrayList<JobRecord> existing;
   public final ConnectionId params;
   public final boolean isLocal;
   public final boolean isRetry;

   public ListMergeCallback(Function2<? super List<JobRecord>, ? super Failure, Unit> onResult, TransactionManager context,
         ArrayList<JobRecord> existing, ConnectionId params, boolean isLocal, boolean isRetry) {
      super(2);
      this.onResult = (Function2<List<JobRecord>, Failure, Unit>) (Function2) onResult;
      this.context = context;
      this.existing = existing;
      this.params = params;
      this.isLocal = isLocal;
      this.isRetry = isRetry;
   }

   @Override
   public final Object invoke(Object result, Object error) {
      Pair pair = (Pair) result;
      Failure failure = (Failure) error;
      if (failure != null) {
         // On failure the list argument is null and nothing is merged.
         this.onResult.invoke(null, failure);
      } else {
         List current = this.existing;
         List fetched;
         ArrayList results;
         // A null pair or a null first element leaves results empty, so the existing list is
         // delivered unchanged.
         if (pair != null && (fetched = (List) pair.getFirst()) != null) {
            results = new ArrayList<>(fetched);
         } else {
            results = new ArrayList<>();
         }
         int size = results.size();
         if (size != 0) {
            // Only the first entries of the current list are checked for duplicates.
            int limit = current.size();
            // The window is five times the fetched count. With 3 fetched and 40 existing, only
            // existing positions 0 to 14 are compared, so a match at position 20 is still
            // appended.
            int maxChecked = size * 5;
            if (limit > maxChecked) {
               limit = maxChecked;
            }
            // Walking from the end means remove(index) shifts only entries already visited.
            // Duplicates inside the fetched list itself are not compared with each other.
            for (int index = size - 1; -1 < index; index--) {
               JobRecord record = (JobRecord) results.get(index);
               for (int position = 0; position < limit; position++) {
                  if (Intrinsics.areEqual(record.id, ((JobRecord) current.get(position)).id)) {
                     results.remove(index);
                     break;
                  }
               }
            }
            if (!results.isEmpty()) {
               // plus builds a new list, so the existing ArrayList passed in is not modified.
               current = CollectionsKt.plus(current, results);
            }
         }
         // Bounds use the merged size, not the fetched count.
         this.onResult.invoke(new ReadOnlyList<>(current, ViewBinder.computeBounds(this.params.version, current.size(),
               this.isLocal, this.isRetry, true)), null);
      }
      return Unit.INSTANCE;
   }
}
