// Stand-in for Coil 1.x's ImageLoader and ImageLoader.Builder (Coil is not served by the registry).
package imageloader;

import android.app.ActivityManager;
import android.content.Context;

import androidx.core.content.ContextCompat;

import imageutil.ImageLoaderOptions;
import okhttp3.Call;
import request.DefaultRequestOptions;
import request.ImageRequest;

/** Loads images into targets. */
public interface ImageLoader {

    /** Starts loading the request's data in the background; the result goes to its target. */
    void enqueue(ImageRequest request);

    final class Builder {

        public final Context context;
        /** The share of the app's memory class the memory cache may use. */
        public double memoryCachePercent;
        public ComponentRegistry components;
        public boolean weakCacheEnabled = true;
        public boolean referenceCountingEnabled = true;
        public DefaultRequestOptions defaults = new DefaultRequestOptions();
        public ImageLoaderOptions options = new ImageLoaderOptions();
        /** The HTTP client; null builds an OkHttp client with a disk cache on first use. */
        public Call.Factory callFactory;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            ActivityManager manager = ContextCompat.getSystemService(this.context, ActivityManager.class);
            this.memoryCachePercent = manager != null && manager.isLowRamDevice() ? 0.15 : 0.2;
        }
    }
}
