package app.connect;

import android.os.Messenger;

import java.util.LinkedHashMap;

/**
 * A messenger client's configuration as the client and the dispatcher see it: its name (thread
 * and logger name), its settings and the call options new requests get by default. Config is the
 * one implementation.
 */
public abstract class Client2 extends BaseClient implements RequestQueue {
    public final String name;
    public final ResultListener settings;
    public final CallOptions defaults;

    protected Client2(String name, ResultListener settings, CallOptions defaults) {
        this.name = name;
        this.settings = settings;
        this.defaults = defaults;
    }

    /**
     * Builds an outgoing request for id carrying extras (message slot to bundle); replyTo is the
     * messenger answers go to, null for the client's own.
     */
    public abstract Request newRequest(IdPair id, LinkedHashMap extras, CallOptions options, Messenger replyTo);

    @Override
    public String getName() {
        return name;
    }
}
