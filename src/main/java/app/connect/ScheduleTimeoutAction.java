/*
 * Sends a request through the client's sendRequest and, if that yields a bound, arms a timeout and
 * records where the response should go. With a bound, a ReconnectAction wrapped in a SafeTask is
 * posted on the client's handler after timeoutMillis. A Triple of callback, task and request key
 * is then stored with a timestamp under the messenger's binder and the request's cached bound.
 * With no bound, the callback gets the NetworkException at once. The bound, or null, is returned.
 */
package app.connect;

import android.os.IBinder;
import android.os.Messenger;

import app.common2.SafeTask;
import app.common2.TimedValue;
import app.common2.SimpleTimedValue;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.ConcurrentHashMap;

public final class ScheduleTimeoutAction extends Lambda implements Function0 {
    public final MessengerClient owner;
    public final ServiceRequest connection;
    public final Messenger messenger;
    public final long timeoutMillis;
    public final Function3<MessengerClient, ServiceRequest, Exception, Unit> callback;

    public ScheduleTimeoutAction(MessengerClient messengerRegistry, Request serviceConnection, Messenger messenger2, long j, Function3<MessengerClient, ServiceRequest, Exception, Unit> retryFailureHandler) {
        super(0);
        this.owner = messengerRegistry;
        this.connection = serviceConnection;
        this.messenger = messenger2;
        this.timeoutMillis = j;
        this.callback = retryFailureHandler;
    }

    @Override
    public final Object invoke() {
        String str;
        MessengerClient messengerRegistry = this.owner;
        ServiceRequest serviceConnection = this.connection;
        Messenger messenger2 = this.messenger;
        CallOptions callOptions = serviceConnection.getOptions();
        // The send description uses the option label or a fixed fallback, and ends with < and the
        // timeout in milliseconds.
        if (callOptions == null || (str = callOptions.label) == null) {
            str = "__D317F45FF4626BAA1F6923436CB6C812__";
        }
        Pair sendRequest = messengerRegistry.sendRequest(serviceConnection, messenger2, "__D2B6D27E6D4A6A3F976553AA3CBE6A03__ " + str + " < " + this.timeoutMillis);
        Bound bound = (Bound) sendRequest.getFirst();
        NetworkException networkException = (NetworkException) sendRequest.getSecond();
        if (bound != null) {
            ServiceConnections bridge = this.owner.bridge;
            Messenger messenger3 = this.messenger;
            ServiceRequest connection = this.connection;
            Function3<MessengerClient, ServiceRequest, Exception, Unit> callback = this.callback;
            long timeoutMillis = this.timeoutMillis;
            // The pending entry is keyed by the request's cached bound, not by the bound the send
            // returned.
            Bound bound2 = connection.getCachedState();
            String state = connection.getKey();
            MessengerClient client = bridge.client;
            IdPair id = connection.getId();
            Bound current = connection.getCachedState();
            // Task tag of the form ?id:bound; for example, ?2-3:<=7 for IdPair minor 3, major 2
            // and an inclusive limit 7.
            String tag = "?" + id + ":" + current;
            ReconnectAction task = new ReconnectAction(bridge, messenger3, bound2, callback, connection, timeoutMillis);
            MessengerClient.ClientHandler handler = client.getHandler();
            SafeTask safeTask = new SafeTask(handler, client.logger, task, tag);
            // A false from postDelayed means the task was not queued, so no timeout will fire and
            // the entry is merged instead.
            if (!handler.postDelayed(safeTask, timeoutMillis)) {
                safeTask = null;
            }
            // With a null messenger nothing is registered, though the task stays posted.
            if (messenger3 != null) {
                IBinder binder = messenger3.getBinder();
                ConcurrentHashMap pendingMap = bridge.pendingByBinder.get(binder);
                // A map per binder is created on first use.
                if (pendingMap == null) {
                    pendingMap = new ConcurrentHashMap<>();
                    bridge.pendingByBinder.put(binder, pendingMap);
                }
                TimedValue empty = TimedValue.EMPTY;
                if (safeTask == null) {
                    // Not scheduled: merge with an entry that may already be pending for this bound
                    Triple entry = new Triple<>(callback, null, state);
                    TimedValue from = new SimpleTimedValue<>(System.currentTimeMillis(), entry);
                    ResultFactory merge = new ResultFactory(callback, state);
                    // ConcurrentHashMap.merge stores the new entry when the bound has none, and
                    // otherwise lets BinderResultMapper, built around ResultFactory, combine old
                    // and new.
                    pendingMap.merge(bound2, from, new BinderResultMapper(merge));
                } else {
                    Triple entry = new Triple<>(callback, safeTask, state);
                    // A scheduled task replaces any earlier entry for the bound and is kept in the
                    // Triple's second slot.
                    pendingMap.put(bound2, new SimpleTimedValue<>(System.currentTimeMillis(), entry));
                }
            }
        } else {
            // A failed send hands the NetworkException to the callback with a null request and
            // returns null.
            this.callback.invoke(this.owner, null, networkException);
            bound = null;
        }
        return bound;
    }
}
