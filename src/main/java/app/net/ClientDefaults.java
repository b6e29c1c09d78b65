/*
 * Shared singletons for JSON handling: one Marshaller, plus a JsonError adapter built lazily from
 * it on first access.
 */
package app.net;

import io.renbeza.sdk.internal.util.json.Marshaller;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ClientDefaults {

    public static final ClientDefaults INSTANCE = new ClientDefaults();

    public static final Marshaller marshaller = new Marshaller();

    public static final Lazy jsonErrorAdapter = LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, JsonErrorAdapterProvider.INSTANCE);

}
