/*
 * Handles one fetched page of a PagedQuery and decides whether to fetch another. Each step appends
 * the page to the query's shared buffer. It then either issues the next fetch, through a new step
 * that carries one page less of budget and the next position, or hands the collected items to
 * onResult or consumer. A failure goes straight to consumer and ends the chain.
 */
package app.core;

import app.connect.ReadOnlyList;
import app.mapping.AbstractOperation;
import app.mapping.Callback;
import app.mapping.IntTriple;
import app.observer.Observer;
import app.view.ViewBinder;
import failure.Failure;
import java.util.ArrayList;
import java.util.List;

public final class PagedFetchStep extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final PagedQuery<Object> query;
    public final int pagesLeft;
    public final IntTriple position;

    public PagedFetchStep(PagedQuery<Object> query, int pagesLeft, IntTriple position) {
        super(2);
        this.query = query;
        this.pagesLeft = pagesLeft;
        this.position = position;
    }

    @Override
    public final Object invoke(Object input, Object error) {
        kotlin.Pair pair = (kotlin.Pair) input;
        Failure failure = (Failure) error;
        if (failure != null) {
            // Items gathered by earlier pages stay in buffer but are not passed on.
            this.query.consumer.invoke(null, failure);
        } else {
            List items = (List) pair.getFirst();
            boolean isDone = (Boolean) pair.getSecond();
            this.query.buffer.addAll(items);
            PagedQuery<Object> q = this.query;
            kotlin.jvm.functions.Function1<ArrayList<Object>, Boolean> predicate = q.predicate;
            boolean stopped;
            if (predicate != null) {
                // The predicate sees the whole buffer, not just this page, and a true result stops
                // the fetching.
                stopped = predicate.invoke(q.buffer).booleanValue();
            } else {
                stopped = false;
            }
            // pagesLeft includes this page. A value of 3 fetches two more pages and delivers after
            // the third, while 1 delivers at once.
            int remaining = pagesLeft - 1;
            if ((remaining <= 0 ? 1 : 0) == 0 && !isDone && !stopped) {
                PagedQuery<Object> q1 = this.query;
                IntTriple current = this.position;
                // The first index moves on by one, the second is kept and the third resets to 0.
                IntTriple nextPos = new IntTriple(current.first + 1, current.second, 0);
                AbstractOperation<?, kotlin.Pair<List<Object>, Boolean>> source = q1.source;
                if (source instanceof Callback) {
                    ((Callback) source).accept(nextPos);
                }
                // fetch the next page with the remaining page budget
                q1.client.executeAsync(q1.source, new PagedFetchStep(q1, remaining, nextPos));
            } else {
                PagedQuery<Object> q1 = this.query;
                kotlin.jvm.functions.Function3<ArrayList<Object>, Boolean, Boolean, Observer> onResult;
                // Checks the query's starting position, not this step's, so only a query that
                // began at first index 0 with onResult set reports through onResult.
                if (q1.position.first == 0 && (onResult = q1.onResult) != null) {
                    onResult.invoke(q1.buffer, isDone, stopped);
                } else {
                    q1.consumer.invoke(new ReadOnlyList<Object>(q1.buffer, ViewBinder.computeBounds(q1.request.version, q1.buffer.size(), isDone, stopped, true)), null);
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
