package app.core;

import app.connect.ConnectionId;
import app.context.SessionHost;
import app.mapping.AbstractOperation;
import app.mapping.IntTriple;
import app.observer.Observer;
import failure.Failure;
import java.util.ArrayList;
import java.util.List;

/**
 * State shared by every page of one paged fetch. Each PagedFetchStep passes on the same instance,
 * so the buffer grows across pages.
 */
public final class PagedQuery<T> {
    public final SessionHost client;
    public final ConnectionId request;
    public final IntTriple position;
    public final dh.l_2<ArrayList<T>, Boolean> predicate;
    public final AbstractOperation<?, tg.h_2<List<T>, Boolean>> source;
    public final dh.q_2<ArrayList<T>, Boolean, Boolean, Observer> onResult;
    public final dh.p_2<List<? extends T>, Failure, tg.o_2> consumer;
    public final ArrayList<T> buffer;

    public PagedQuery(SessionHost client, ConnectionId request, IntTriple position, dh.l_2 predicate, AbstractOperation source, dh.q_2 onResult, dh.p_2 consumer) {
        this.client = client;
        this.request = request;
        this.position = position;
        this.predicate = predicate;
        this.source = source;
        this.onResult = onResult;
        this.consumer = consumer;
        // The buffer starts empty for each query and is never cleared between pages.
        this.buffer = new ArrayList<>();
    }
}
