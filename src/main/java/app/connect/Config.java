package app.connect;

import android.os.Messenger;

import app.log.RichLogger;
import app.payment2.Deployment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The protocol configuration of a messenger connection: the version spoken now (moved by
 * ConnectHandler to the version negotiated with the POS app, only ever to one of versions), the
 * supported versions and the logger. It numbers the outgoing requests so answers can be matched.
 */
public final class Config extends Client2 {
    public volatile Version version;
    public final List<Version> versions;
    public final RichLogger logger;
    public final AtomicInteger sequence;
    public boolean disposed;

    public Config(String name, ResultListener settings, CallOptions defaults, Version version, Collection<Version> versions) {
        super(name, settings, defaults);
        this.version = version;
        this.versions = new ArrayList<>(versions);
        this.logger = settings.getLogger();
        this.sequence = new AtomicInteger();
    }

    /**
     * The POS link's config ("msg"): it speaks the supported version 1.protocol (its minor part) and
     * accepts any of versions.
     */
    public Config(int protocol, ResultListener settings, Collection<Version> versions) {
        this("msg", settings, null, speaking(protocol, versions), versions);
    }

    private static Version speaking(int protocol, Collection<Version> versions) {
        for (Version version : versions) {
            if (version.minor == protocol) {
                return version;
            }
        }
        throw new IllegalArgumentException("unsupported protocol " + protocol + ": " + versions);
    }

    /**
     * An incoming request, as read from a Message: flags are HandleRequestAction's problem bits.
     */
    public Request createRequest(IdPair id, Version version, Bound bound, int flags, LinkedHashMap extras, Messenger replyTo, CallOptions options) {
        return new Request(id, version, bound, flags, extras, replyTo, options);
    }

    /**
     * An outgoing request in the current version under the next sequence number (not inclusive:
     * the answer comes back with the inclusive bound of the same number).
     */
    @Override
    public Request newRequest(IdPair id, LinkedHashMap extras, CallOptions options, Messenger replyTo) {
        return createRequest(id, version, new Bound(sequence.incrementAndGet(), false), 0, extras, replyTo, options);
    }

    /**
     * As for every Disposable here, true once disposed.
     */
    @Override
    public boolean isEnabled() {
        return disposed;
    }

    @Override
    public void dispose(app.core.Disposable.DisposeMode disposeMode, Deployment deployment) {
        disposed = true;
        // A state-clearing dispose restarts the request numbering.
        if (disposeMode.clearsState()) {
            sequence.set(0);
        }
    }

    @Override
    public String toString() {
        return name + " " + version + " " + versions;
    }
}
