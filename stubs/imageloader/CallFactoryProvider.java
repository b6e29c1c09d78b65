// Stand-in for Coil 1.x's default call factory (ImageLoader.Builder's lazy OkHttpClient) (Coil is not served by the registry).
package imageloader;

import java.io.File;

import kotlin.jvm.functions.Function0;
import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.OkHttpClient;

/** Gives the builder's call factory, or an OkHttp client with a disk cache in the app's cache folder. */
public final class CallFactoryProvider implements Function0<Call.Factory> {

    /** Bytes of the default HTTP disk cache. */
    private static final long DISK_CACHE_SIZE = 10L * 1024 * 1024;

    private final ImageLoader.Builder builder;

    public CallFactoryProvider(ImageLoader.Builder builder) {
        this.builder = builder;
    }

    @Override
    public Call.Factory invoke() {
        if (builder.callFactory != null) {
            return builder.callFactory;
        }
        File directory = new File(builder.context.getCacheDir(), "image_cache");
        return new OkHttpClient.Builder().cache(new Cache(directory, DISK_CACHE_SIZE)).build();
    }
}
