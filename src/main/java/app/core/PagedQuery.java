/*
 * Holds the state of one paged fetch that successive PagedFetchStep calls share: where it began,
 * the client and source used for each page, the stop predicate, the two result receivers and the
 * item buffer.
 */
package app.core;

import app.connect.ConnectionId;
import app.context.SessionHost;
import app.mapping.AbstractOperation;
import app.mapping.IntTriple;
import app.observer.Observer;
import failure.Failure;
import java.util.ArrayList;
import java.util.List;

public final class PagedQuery<T> {
    public final SessionHost client;
    public final ConnectionId request;
    public final IntTriple position;
    public final kotlin.jvm.functions.Function1<ArrayList<T>, Boolean> predicate;
    public final AbstractOperation<?, kotlin.Pair<List<T>, Boolean>> source;
    public final kotlin.jvm.functions.Function3<ArrayList<T>, Boolean, Boolean, Observer> onResult;
    public final kotlin.jvm.functions.Function2<List<? extends T>, Failure, kotlin.Unit> consumer;
    public final ArrayList<T> buffer;

    public PagedQuery(SessionHost client, ConnectionId request, IntTriple position, kotlin.jvm.functions.Function1 predicate, AbstractOperation source, kotlin.jvm.functions.Function3 onResult, kotlin.jvm.functions.Function2 consumer) {
        this.client = client;
        this.request = request;
        this.position = position;
        this.predicate = predicate;
        this.source = source;
        this.onResult = onResult;
        this.consumer = consumer;
        // Each query starts with an empty buffer. The buffer is not synchronized; steps touch it
        // one after another because each next fetch is issued from the previous step's callback.
        this.buffer = new ArrayList<>();
    }
}
