/*
 * A predicate that tells whether a batch of results has reached 10000 items, counting only when no
 * search query is set.
 */
package transaction;

import app.connect.ReadOnlyList;
import app.connect.ConnectionId;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import java.util.ArrayList;
import kotlin.text.StringsKt;

public final class ResultSizeLimitPredicate extends Lambda implements Function1 {
    public final String $query;
    public final ConnectionId $this_withBatch;

    public ResultSizeLimitPredicate(String str, ConnectionId connectionId) {
        super(1);
        this.$query = str;
        this.$this_withBatch = connectionId;
    }

    @Override
    public final Object invoke(Object obj) {
        ArrayList list = (ArrayList) obj;
        String query = this.$query;
        boolean z = true;
        // Without a query the limit applies to the results loaded so far
        if (((query != null && !StringsKt.isBlank(query)) ? 0 : 1) != 0) {
            int size = list.size();
            ReadOnlyList.Range progress = this.$this_withBatch.version;
            // Adds the list size to the connection's range count, using 0 when there is no range.
            // For example, 9000 + 1000 gives 10000 and returns true, while 9999 in total returns
            // false.
            if (size + (progress != null ? progress.count : 0) < 10000) {
                z = false;
            }
        } else {
            z = false;
        }
        return z;
    }
}
