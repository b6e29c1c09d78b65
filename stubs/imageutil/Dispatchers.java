// Stand-in for Coil 1.x's use of kotlinx Dispatchers.IO as its fetch/decode dispatcher (Coil is not served by the registry).
package imageutil;

import coroutines.Dispatcher;
import kotlinx.coroutines.ExecutorsKt;

/** The dispatcher images are fetched and decoded on. */
public final class Dispatchers {

    public static final Dispatcher dispatcher =
            new Dispatcher(ExecutorsKt.asExecutor(kotlinx.coroutines.Dispatchers.getIO()));

    private Dispatchers() {
    }
}
