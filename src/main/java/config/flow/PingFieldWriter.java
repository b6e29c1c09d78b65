/*
 * Copies the token of a PingPush into the map given as second argument, under a fixed integer key.
 * The shared INSTANCE is handed to the ping push schedule in ConfigStore.handleIntent.
 */
package config.flow;

import io.renbeza.sdk.internal.rest.response.PingPush;

import java.util.Map;


public final class PingFieldWriter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final PingFieldWriter INSTANCE = new PingFieldWriter();

    public PingFieldWriter() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PingPush pingPush = (PingPush) obj;
        ((Map) obj2).put(308601745, pingPush.token);
        return kotlin.Unit.INSTANCE;
    }
}
