// Stand-in for Coil 1.x's lazy Call.Factory wrapper (Coil is not served by the registry).
package imageutil;

import okhttp3.Call;
import okhttp3.Request;
import stdlib.SynchronizedLazy;

/** A Call.Factory that builds the real one (an OkHttp client) on its first call. */
public final class LazyCallFactory implements Call.Factory {

    private final SynchronizedLazy<? extends Call.Factory> lazy;

    public LazyCallFactory(SynchronizedLazy<? extends Call.Factory> lazy) {
        this.lazy = lazy;
    }

    @Override
    public Call newCall(Request request) {
        return lazy.getValue().newCall(request);
    }
}
