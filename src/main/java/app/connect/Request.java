package app.connect;

import android.os.Messenger;
import android.os.PersistableBundle;

import app.config.BundleAccessors;
import app.config.Keys;
import app.font.FontUtils;
import app.payment.BundleCodec;

import java.util.LinkedHashMap;

/**
 * One message of the messenger connection, incoming (built by HandleRequestAction from a Message)
 * or outgoing (Client2.newRequest): id, protocol version, bound (sequence number; inclusive for
 * an answer), problem flags, the message slots, the reply messenger and the call options.
 */
public final class Request implements BundleAccessors {
    public final IdPair id;
    public final Version version;
    public final Bound bound;
    public final int flags;
    public final LinkedHashMap extras;
    public final Messenger messenger;
    public final CallOptions options;

    public Request(IdPair id, Version version, Bound bound, int flags, LinkedHashMap extras, Messenger messenger, CallOptions options) {
        this.id = id;
        this.version = version;
        this.bound = bound;
        this.flags = flags;
        this.extras = extras;
        this.messenger = messenger;
        this.options = options;
    }

    /**
     * An answer carries the inclusive bound of the request it answers.
     */
    public boolean isResponse() {
        return bound.inclusive;
    }

    @Override
    public CallOptions getCallback() {
        return options;
    }

    @Override
    public Bound getCachedState() {
        return bound;
    }

    /**
     * The connection named in the request's environment, null when absent or unreadable.
     */
    @Override
    public ConnectionId getPayload() {
        Object environment = combine(BundleAccessors.Slots.request, Keys.Request.environment);
        if (environment == null) {
            return null;
        }
        try {
            return BundleCodec.readConnection((PersistableBundle) environment);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public IdPair getId() {
        return id;
    }

    /**
     * The options' label, else the id.
     */
    @Override
    public String getKey() {
        return options != null && options.label != null ? options.label : String.valueOf(id);
    }

    @Override
    public String getName() {
        return id + " " + bound;
    }

    @Override
    public Version getState() {
        return version;
    }

    @Override
    public Messenger getMessenger() {
        return messenger;
    }

    @Override
    public Object combine(TypedKey one, TypedKey two) {
        PersistableBundle bundle = toBundle(one);
        return bundle != null ? FontUtils.getTypedValue(bundle, two) : null;
    }

    @Override
    public PersistableBundle toBundle(TypedKey<PersistableBundle> key) {
        return (PersistableBundle) extras.get(key);
    }

    @Override
    public String toString() {
        return getName() + " v" + version + (flags != 0 ? " !" + flags : "") + " " + extras.keySet();
    }
}
