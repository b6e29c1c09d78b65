/*
 * Tracks the requests that still await an answer for each remote binder, each under a Bound key
 * with a TimedValue holding its callback, timeout runnable and tag. takePending, and
 * removePending, which only delegates to it, pulls one entry out. It cancels that entry's runnable
 * on the client's handler and returns the callback and tag with the runnable slot cleared.
 * cancelPending drops a whole binder at once and unschedules every runnable it held. If
 * takePending finds the binder dead, it calls cancelPending, so none of that binder's timeouts
 * fire afterwards.
 */
package app.connect;

import android.os.IBinder;
import android.os.Messenger;

import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import app.common2.SimpleTimedValue;
import app.common2.TimedValue;

public final class ServiceConnections {
    public final MessengerClient client;
    /**
     * Pending requests for each remote binder. Weak keys let a binder's entries go once nothing
     * else references the binder. Each kotlin.Triple holds the callback, the scheduled timeout runnable
     * and a tag.
     */
    public final WeakHashMap<IBinder, ConcurrentHashMap<Bound, TimedValue<kotlin.Triple<kotlin.jvm.functions.Function3<MessengerClient, ServiceRequest, Exception, kotlin.Unit>, Runnable, String>>>> pendingByBinder;

    /**
     * Returns how many entries the binder had, or 0 when it had none. A null messenger maps to the
     * null key, which WeakHashMap accepts.
     */
    public final int cancelPending(Messenger messenger) {
        IBinder binder = messenger != null ? messenger.getBinder() : null;
        ConcurrentHashMap<Bound, TimedValue<kotlin.Triple<kotlin.jvm.functions.Function3<MessengerClient, ServiceRequest, Exception, kotlin.Unit>, Runnable, String>>> requests = this.pendingByBinder.remove(binder);
        int size;
        if (requests != null) {
            for (TimedValue<kotlin.Triple<kotlin.jvm.functions.Function3<MessengerClient, ServiceRequest, Exception, kotlin.Unit>, Runnable, String>> timedValue : requests.values()) {
                kotlin.Triple triple = timedValue.getValue();
                if (triple != null) {
                    Runnable runnable = (Runnable) triple.getSecond();
                    if (runnable != null) {
                        // Unschedules each request's timeout so that it cannot report a request
                        // that has already been dropped.
                        this.client.getHandler().removeCallbacks(runnable);
                    }
                }
            }
            size = requests.size();
        } else {
            size = 0;
        }
        return size;
    }

    @Override
    public final String toString() {
        return this.pendingByBinder.toString();
    }

    public final SimpleTimedValue takePending(Messenger messenger, Bound bound) {
        if (messenger == null) {
            return TimedValue.EMPTY;
        }
        IBinder binder = messenger.getBinder();
        if (!binder.isBinderAlive()) {
            // The remote side is gone, drop everything registered for it
            this.cancelPending(messenger);
            return TimedValue.EMPTY;
        }
        ConcurrentHashMap<Bound, TimedValue<kotlin.Triple<kotlin.jvm.functions.Function3<MessengerClient, ServiceRequest, Exception, kotlin.Unit>, Runnable, String>>> requests = this.pendingByBinder.get(binder);
        if (requests == null) {
            return TimedValue.EMPTY;
        }
        // The lookup key is rebuilt from limit with the flag false, so the caller's flag never
        // affects the lookup; entries are found only if they were stored under that form.
        TimedValue timedValue = requests.remove(new Bound(bound.limit, false));
        // Removes the binder's map once its last request is gone, so the outer map holds no empty
        // inner maps.
        if (requests.isEmpty()) {
            this.pendingByBinder.remove(binder);
        }
        if (timedValue == null) {
            return TimedValue.EMPTY;
        }
        kotlin.Triple triple = (kotlin.Triple) timedValue.getValue();
        if (triple == null) {
            return TimedValue.EMPTY;
        }
        kotlin.jvm.functions.Function3 function3 = (kotlin.jvm.functions.Function3) triple.getFirst();
        Runnable runnable = (Runnable) triple.getSecond();
        String string = (String) triple.getThird();
        if (runnable != null) {
            this.client.getHandler().removeCallbacks(runnable);
        }
        // The result keeps the stored timestamp but leaves the runnable slot null, since that
        // runnable has just been unscheduled.
        return new SimpleTimedValue<>(timedValue.getTimestamp(), new kotlin.Triple<>(function3, null, string));
    }

    /**
     * The pending call an answer with this bound belongs to, taken out (see takePending).
     */
    public final SimpleTimedValue removePending(Messenger messenger, Bound bound) {
        return takePending(messenger, bound);
    }

    public ServiceConnections(MessengerClient messengerClient) {
        this.client = messengerClient;
        this.pendingByBinder = new WeakHashMap<>();
    }
}
