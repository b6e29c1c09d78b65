// Stand-in for Coil 1.x's RealImageLoader (Coil is not served by the registry).
package imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import bitmap.BitmapPool;
import coil.target.ImageViewTarget;
import fetch.ContentFetcher;
import imageutil.Dispatchers;
import imageutil.ImageLoaderOptions;
import memory.RealMemoryCache;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okio.Okio;
import request.DefaultRequestOptions;
import request.ImageRequest;

/**
 * Loads a request's data (http(s) through the call factory, content:/file: through a ContentFetcher)
 * on the background dispatcher, decodes it, caches it in memory and shows it on the main thread.
 */
public final class RealImageLoader implements ImageLoader {

    private final Context context;
    private final DefaultRequestOptions defaults;
    private final BitmapPool bitmapPool;
    private final RealMemoryCache memoryCache;
    private final Call.Factory callFactory;
    /**
     * Of these components this stub reads only the fetchers, while Coil also runs the
     * interceptors, mappers and decoders.
     */
    private final ComponentRegistry components;
    private final ImageLoaderOptions options;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RealImageLoader(Context context, DefaultRequestOptions defaults, BitmapPool bitmapPool,
            RealMemoryCache memoryCache, Call.Factory callFactory, ComponentRegistry components,
            ImageLoaderOptions options) {
        this.context = context;
        this.defaults = defaults;
        this.bitmapPool = bitmapPool;
        this.memoryCache = memoryCache;
        this.callFactory = callFactory;
        this.components = components;
        this.options = options;
    }

    /**
     * Returns nothing, unlike Coil's enqueue, which gives a Disposable for cancelling the request.
     */
    @Override
    public void enqueue(ImageRequest request) {
        ImageViewTarget target = request.target;
        if (request.data == null) {
            Drawable fallback = request.fallback != null ? request.fallback : request.error;
            mainHandler.post(() -> target.onError(fallback));
            return;
        }
        String data = request.data.toString();
        Uri uri = Uri.parse(data);
        String key = cacheKey(data, uri);
        Bitmap cached = memoryCache.get(key);
        if (cached != null) {
            show(target, cached);
            return;
        }
        mainHandler.post(() -> target.onStart(request.placeholder));
        Dispatchers.dispatcher.dispatch(() -> {
            try {
                Bitmap bitmap = decode(fetch(data, uri));
                // The view holds it too, so the cache's eviction never pools a bitmap still shown.
                memoryCache.referenceCounter.increment(bitmap);
                memoryCache.set(key, bitmap);
                show(target, bitmap);
            } catch (IOException | RuntimeException e) {
                mainHandler.post(() -> target.onError(request.error));
            }
        });
    }

    private void show(ImageViewTarget target, Bitmap bitmap) {
        mainHandler.post(() -> target.onSuccess(new BitmapDrawable(context.getResources(), bitmap)));
    }

    private String cacheKey(String data, Uri uri) {
        if (options.addLastModifiedToFileCacheKey && "file".equals(uri.getScheme()) && uri.getPath() != null) {
            return data + ":" + new File(uri.getPath()).lastModified();
        }
        return data;
    }

    /** The whole body of the data's source. */
    private byte[] fetch(String data, Uri uri) throws IOException {
        String scheme = uri.getScheme();
        // Network schemes are fetched here directly, whereas Coil finds an HTTP fetcher among the
        // registered components.
        if ("http".equals(scheme) || "https".equals(scheme)) {
            try (Response response = callFactory.newCall(new Request.Builder().url(data).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code() + ": " + response.message());
                }
                return response.body().bytes();
            }
        }
        for (Object fetcher : components.fetchers) {
            // Registered fetchers of any other type are skipped, unlike Coil, which asks each
            // fetcher whether it handles the data.
            if (fetcher instanceof ContentFetcher && ((ContentFetcher) fetcher).handles(uri)) {
                try (InputStream stream = ((ContentFetcher) fetcher).open(uri)) {
                    return Okio.buffer(Okio.source(stream)).readByteArray();
                }
            }
        }
        throw new IllegalStateException("Unable to fetch data. No fetcher supports: " + data);
    }

    /** Decodes into a pooled bitmap of the same size where the pool has one. */
    private Bitmap decode(byte[] bytes) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        // The image decodes at its full size, while Coil's decoder can sample it down to the
        // requested size.
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inPreferredConfig = defaults.bitmapConfig;
        decodeOptions.inMutable = true;
        decodeOptions.inBitmap = bounds.outWidth > 0 && bounds.outHeight > 0
                ? bitmapPool.get(bounds.outWidth, bounds.outHeight, defaults.bitmapConfig) : null;
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decodeOptions);
        } catch (IllegalArgumentException e) {
            // The pooled bitmap did not fit: decode into a new one.
            decodeOptions.inBitmap = null;
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decodeOptions);
        }
        if (bitmap == null) {
            throw new IOException("The data is not a decodable image.");
        }
        return bitmap;
    }
}
