package app.request;

import app.common2.Named;
import app.common2.NamedString;
import app.common2.ThreadUtils;
import app.context.SdkContextImpl;
import app.core.Disposable;
import app.log.RichLogger;

import io.renbeza.sdk.internal.util.json.Marshaller;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The registry of push handlers per push type. A push arrives as its JSON body, the hash of its
 * "type" and its sent time (onResult); every entry with that type code parses the body into its
 * Timed class and offers it to the channels of the flows made by create. The type code of a class
 * is the hash of its simple name, the "type" the backend sends with the body.
 */
public final class RequestDispatcher extends app.sensor.BoundSensorSource implements ObjectFactory, Named {

    public final SdkContextImpl app;
    public final SdkContextImpl host;
    public final Marshaller marshaller;
    public final RichLogger logger;
    public final NamedString lock;
    public final Map<Class<?>, HandlerEntry> handlers;
    /** Set by dispose; entries made after it still work, as create does not check it. */
    public volatile boolean disposed;

    public RequestDispatcher(SdkContextImpl app, Marshaller marshaller) {
        super(app);
        this.app = app;
        this.host = app;
        this.marshaller = marshaller;
        this.logger = app.getLogger();
        this.lock = new NamedString("push");
        this.handlers = new LinkedHashMap<>();
    }

    @Override
    public String getName() {
        return this.lock.name;
    }

    /**
     * Dispatches one push under the dispatcher's lock, on a thread named after it.
     */
    @Override
    public void onResult(String body, int typeCode, long sentTime) {
        ThreadUtils.runNamed(this, null, new DispatchMatching(this, sentTime, body, typeCode), 7);
    }

    /**
     * A flow of the pushes of one type. Collecting it registers a channel with the type's entry
     * and closing it unregisters the channel; an entry that is not persistent is dropped once its
     * last channel goes. A persistent entry drops a value equal to the last one within 30 s.
     */
    @Override
    public PushMessageFlow create(Class type, boolean persistent) {
        HandlerEntry entry;
        synchronized (this.lock) {
            entry = this.handlers.get(type);
            if (entry == null || entry.closed) {
                entry = new HandlerEntry(type, persistent);
                this.handlers.put(type, entry);
            }
        }
        final HandlerEntry handler = entry;
        Flow<Timed> channels = FlowKt.callbackFlow((scope, continuation) -> {
            ThreadUtils.runNamed(this, null, new RegisterHandler(handler, this, scope), 7);
            return kotlinx.coroutines.channels.ProduceKt.awaitClose(scope, () -> {
                Boolean empty = (Boolean) ThreadUtils.runNamed(this, null, new UnregisterHandler(handler, this, scope), 7);
                if (Boolean.TRUE.equals(empty)) {
                    synchronized (this.lock) {
                        this.handlers.remove(handler.type, handler);
                    }
                }
                return kotlin.Unit.INSTANCE;
            }, continuation);
        });
        return new PushMessageFlow(channels, handler, this);
    }

    /**
     * Collects the pushes of type (a persistent entry) on the session's handler host; each one the
     * filter accepts (all when null) enqueues work workId under the name tag, its request code the
     * delay (PushFilter, PushEvent), its input written by filler from the push and tagged BACKEND.
     */
    @Override
    public kotlinx.coroutines.Job schedulePush(Class<?> type, int workId, Object tag, int requestCode,
            java.util.function.Predicate<Object> accept,
            kotlin.jvm.functions.Function2<Object, ? super Map<Integer, Object>, kotlin.Unit> filler) {
        final Flow<Timed> pushes = create(type, true);
        final PushFilter<Object> collector = new PushFilter<>(accept, this, workId, (String) tag, requestCode, filler);
        kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> collect =
                continuation -> pushes.collect(collector, continuation);
        return this.host.getHost2().launchDelayed(0L, type.getSimpleName(), collect);
    }

    /** True once the dispatcher was disposed (its entries closed). */
    @Override
    public boolean isEnabled() {
        return this.disposed;
    }

    /** Closes every entry, whichever deployment asks (dispose(mode)). */
    @Override
    public void dispose(Disposable.DisposeMode mode, app.payment2.Deployment deployment) {
        dispose(mode);
    }

    /**
     * Closes every entry; their flows end when their channels close.
     */
    public void dispose(Disposable.DisposeMode mode) {
        synchronized (this.lock) {
            this.disposed = true;
            for (HandlerEntry entry : this.handlers.values()) {
                entry.closed = true;
                for (ProducerScope scope : entry.listeners) {
                    scope.getChannel().close(null);
                }
            }
            this.handlers.clear();
        }
    }

    @Override
    public String toString() {
        return "RequestDispatcher" + this.handlers.values();
    }

    /**
     * The handlers of one push type: its class, type code and open channels, and the last value
     * let through (timed, lastEmitted) for the 30 s de-duplication of PushMessageFlow.
     */
    public final class HandlerEntry {
        public final Class<?> type;
        public final int code;
        public final boolean persistent;
        public final boolean deduplicated;
        public final List<ProducerScope> listeners = new ArrayList<>();
        public boolean closed;
        public Timed timed;
        public long lastEmitted;

        public HandlerEntry(Class<?> type, boolean persistent) {
            this.type = type;
            this.code = type.getSimpleName().hashCode();
            this.persistent = persistent;
            this.deduplicated = persistent;
        }

        /**
         * Parses value into this entry's type and offers it to every channel; true if one took it.
         */
        public boolean accepts(long offset, Object value) {
            ProducerScope[] channels = this.listeners.toArray(new ProducerScope[0]);
            return (Boolean) new ParseAndCheck(RequestDispatcher.this, this, value, offset, channels).invoke();
        }

        @Override
        public String toString() {
            return this.type.getSimpleName() + "[" + this.listeners.size() + (this.closed ? ", closed]" : "]");
        }
    }
}
