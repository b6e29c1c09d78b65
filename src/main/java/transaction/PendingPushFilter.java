/*
 * Filters pending-transaction pushes using only shared manager state; the push is cast but not
 * otherwise inspected.
 */
package transaction;

import io.renbeza.sdk.internal.rest.response.PendingTransactionPush;

import java.util.function.Predicate;

public final class PendingPushFilter implements Predicate {
    public final PendingTransactionManager state;

    public PendingPushFilter(PendingTransactionManager state) {
        this.state = state;
    }

    @Override
    public final boolean test(Object t) {
        PendingTransactionManager state = this.state;
        PendingTransactionPush push = (PendingTransactionPush) t;
        long last = state.lastPushTime.get();
        // accept only outside of the 3 minute window after the last recorded push
        boolean recent = last != 0L && System.currentTimeMillis() - last < 180000L;
        // Outside the window, a push passes only when settings enable pending pushes.
        return !recent && state.context.getSettings().isPendingPushEnabled();
    }
}
