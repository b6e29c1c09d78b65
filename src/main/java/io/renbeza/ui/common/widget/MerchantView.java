/*
 * Shows a merchant's name, a one-letter avatar and a logo loaded from the merchant's endpoint URL.
 * setMerchant does nothing when given the merchant it already holds. Otherwise it fills the text
 * views, builds a new image loader, enqueues a request that loads the endpoint into the logo
 * ImageView, and shows the avatar only when there is a letter and no logo URL. The other accessors
 * read or replace the logo's drawable and size straight from the ImageView.
 */
package io.renbeza.ui.common.widget;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.material3.k1_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import bitmap.BitmapPool;
import bitmap.EmptyReferenceCounter;
import bitmap.RealBitmapPool;
import bitmap.RealReferenceCounter;
import bitmap.ReferenceCounter;

import coil.target.ImageViewTarget;

import collections.EmptyList;

import content.SystemServices;

import coroutines.Dispatcher;

import databinding.ViewMerchantBinding;

import fetch.ContentFetcher;

import imageloader.CallFactoryProvider;
import imageloader.ComponentRegistry;
import imageloader.EventListener;
import imageloader.ImageLoader;
import imageloader.RealImageLoader;

import imageutil.Dispatchers;
import imageutil.ImageLoaderOptions;
import imageutil.LazyCallFactory;

import kotlin.jvm.internal.Intrinsics;

import io.renbeza.ui.common.R;

import java.net.URL;

import memory.ForwardingStrongCache;
import memory.RealMemoryCache;
import memory.RealStrongCache;
import memory.RealWeakCache;
import memory.StrongCache;
import memory.WeakCache;

import app.payment2.Terminal;

import request.DefaultRequestOptions;
import request.ImageRequest;

import shared.EmptyBitmapPool;
import shared.SharedObjects;

import stdlib.SynchronizedLazy;

import app.payment3.OperatorImpl;

import tracking.ListenerFactory;

import androidx.viewbinding.ViewBindings;

public final class MerchantView extends ConstraintLayout {

    public final ViewMerchantBinding binding;

    /**
     * The last merchant applied; setMerchant compares against it to skip repeated work, and it is
     * stored only after the whole update is done.
     */
    private Terminal merchant;

    public MerchantView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.view_merchant, this);
        // i tracks the ID currently being looked up, so the exception after the nested checks
        // names the view that was missing.
        int i = R.id.merchant_avatar;
        TextView textView = (TextView) ViewBindings.findChildViewById(this, i);
        if (textView != null) {
            i = R.id.merchant_logo;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(this, i);
            if (imageView != null) {
                i = R.id.merchant_name;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(this, i);
                if (textView2 != null) {
                    this.binding = new ViewMerchantBinding(this, textView, imageView, textView2);
                    return;
                }
            }
        }
        String resourceName = getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns whatever the logo ImageView holds, including a drawable loaded by the request in
     * setMerchant.
     */
    public final Drawable getDrawable() {
        return this.binding.merchantLogo.getDrawable();
    }

    /**
     * View size is 0 until the logo has been laid out; getLogoWidth behaves the same way.
     */
    public final int getLogoHeight() {
        return this.binding.merchantLogo.getHeight();
    }

    public final int getLogoWidth() {
        return this.binding.merchantLogo.getWidth();
    }

    public final Terminal getMerchant() {
        return this.merchant;
    }

    public final void setDrawable(Drawable drawable) {
        this.binding.merchantLogo.setImageDrawable(drawable);
    }

    public final void setMerchant(Terminal merchant) {
        String str;
        // areEqual treats two nulls as equal, so passing null twice also returns early without
        // touching the views.
        if (Intrinsics.areEqual(this.merchant, merchant)) {
            return;
        }
        String lowerName;
        String str2 = null;
        // Avatar text is the first character of lowerName; an empty lowerName gives no avatar text.
        if (merchant != null && (lowerName = ((OperatorImpl) merchant).lowerName) != null && !lowerName.isEmpty()) {
            str = Character.valueOf(lowerName.charAt(0)).toString();
        } else {
            str = null;
        }
        URL endpoint;
        // str2 stays null when there is no merchant or no endpoint. It becomes the request data
        // and also controls the avatar's visibility.
        if (merchant != null && (endpoint = ((OperatorImpl) merchant).endpoint) != null) {
            str2 = endpoint.toString();
        }
        // A null merchant clears the name text.
        this.binding.merchantName.setText(merchant != null ? ((OperatorImpl) merchant).name : null);
        this.binding.merchantAvatar.setText(str);
        ImageView imageView = this.binding.merchantLogo;
        Intrinsics.checkNotNullExpressionValue(imageView, "viewBinding.merchantLogo");
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Build an image loader sized from the device memory class.
        ImageLoader.Builder loaderBuilder = new ImageLoader.Builder(context);
        ComponentRegistry.Builder registryBuilder = new ComponentRegistry.Builder();
        Object fetcherCompanion = ContentFetcher.COMPANION;
        Context fetcherContext = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(fetcherContext, "context");
        ContentFetcher fetcher = new ContentFetcher(fetcherContext);
        // The ContentFetcher is the only fetcher added to the registry, and that registry becomes
        // the loader's components.
        registryBuilder.fetchers.add(fetcher);
        loaderBuilder.components = registryBuilder.build();
        Context loaderContext = loaderBuilder.context;
        double memoryCachePercent = loaderBuilder.memoryCachePercent;
        Intrinsics.checkNotNullParameter(loaderContext, "context");
        // Memory class in megabytes. This 256 fallback stays in effect if the lookup below throws,
        // because the catch ignores the exception.
        int memoryClass = 256;
        try {
            Object lock = SystemServices.lock;
            // A missing ActivityManager raises IllegalStateException, which the catch below
            // swallows, leaving 256.
            Object service = SystemServices.Impl.getSystemService(loaderContext, ActivityManager.class);
            if (service == null) {
                String message = ("System service of type " + String.valueOf(ActivityManager.class) + " was not found.")
                        .toString();
                throw new IllegalStateException(message);
            }
            // Picks the large-heap or normal memory class from ActivityManager, depending on the
            // application flag.
            ActivityManager manager = (ActivityManager) service;
            // 0x100000 marks an app that requests a large heap.
            memoryClass = ((loaderContext.getApplicationInfo().flags & 0x100000) != 0 ? 1 : 0) != 0
                    ? manager.getLargeMemoryClass() : manager.getMemoryClass();
        } catch (Exception e) {}
        double kilobyte = 1024;
        // Cache budget in bytes. For example, a percent of 0.25 with a memory class of 256 gives
        // 0.25 × 256 × 1024 × 1024 = 67,108,864 bytes.
        long availableMemory = (long) (memoryCachePercent * memoryClass * kilobyte * kilobyte);
        // The pool's share is 0.0, so bitmapPoolSize is 0 and memoryCacheSize equals
        // availableMemory; the check below then picks EmptyBitmapPool.
        int bitmapPoolSize = (int) (availableMemory * 0.0);
        int memoryCacheSize = (int) (availableMemory - bitmapPoolSize);
        BitmapPool bitmapPool;
        if (bitmapPoolSize == 0) {
            bitmapPool = new EmptyBitmapPool();
        } else {
            bitmapPool = new RealBitmapPool(bitmapPoolSize);
        }
        WeakCache weakCache;
        // If the builder disables the weak cache, the shared emptyWeakCache from SharedObjects is
        // used instead.
        if (loaderBuilder.weakCacheEnabled) {
            weakCache = new RealWeakCache();
        } else {
            weakCache = SharedObjects.emptyWeakCache;
        }
        ReferenceCounter referenceCounter;
        // When reference counting is on, the counter works over the same weak cache and bitmap
        // pool handed to the memory cache.
        if (loaderBuilder.referenceCountingEnabled) {
            referenceCounter = new RealReferenceCounter(weakCache, bitmapPool);
        } else {
            referenceCounter = EmptyReferenceCounter.INSTANCE;
        }
        // A positive size gives a RealStrongCache capped at memoryCacheSize bytes. Otherwise a
        // real weak cache gets a ForwardingStrongCache over it, and any other weak cache falls to
        // k1_2.a.
        StrongCache strongCache = memoryCacheSize > 0 ? new RealStrongCache(weakCache, referenceCounter, memoryCacheSize)
                : weakCache instanceof RealWeakCache ? new ForwardingStrongCache(weakCache) : k1_2.a;
        // The memory cache holds the same strong cache, weak cache, counter and pool chosen above.
        RealMemoryCache memoryCache = new RealMemoryCache(strongCache, weakCache, referenceCounter, bitmapPool);
        Context imageLoaderContext = loaderBuilder.context;
        DefaultRequestOptions defaults = loaderBuilder.defaults;
        CallFactoryProvider callFactoryProvider = new CallFactoryProvider(loaderBuilder);
        Dispatcher dispatcher = Dispatchers.dispatcher;
        // The call factory is reached through SynchronizedLazy rather than created here.
        SynchronizedLazy lazy = new SynchronizedLazy<>(callFactoryProvider);
        LazyCallFactory callFactory = new LazyCallFactory(lazy);
        ListenerFactory listenerFactory = EventListener.Factory.NONE;
        ComponentRegistry components = loaderBuilder.components;
        if (components == null) {
            EmptyList emptyList = EmptyList.INSTANCE;
            components = new ComponentRegistry(emptyList, emptyList, emptyList, emptyList);
        }
        ImageLoaderOptions options = loaderBuilder.options;
        RealImageLoader imageLoader = new RealImageLoader(imageLoaderContext, defaults, bitmapPool, memoryCache,
                callFactory, components, options);
        Context context2 = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        ImageRequest.Builder builder = new ImageRequest.Builder(context2);
        // The data is the endpoint string or null, and the target is the logo ImageView. No
        // placeholder, error or fallback drawable is configured.
        builder.data = str2;
        builder.target = new ImageViewTarget(imageView);
        builder.placeholder = null;
        builder.error = null;
        builder.fallback = null;

        // enqueue returns at once; the logo is set on the ImageView later, when the request
        // completes.
        imageLoader.enqueue(builder.build());

        View avatar = this.binding.merchantAvatar;
        Intrinsics.checkNotNullExpressionValue(avatar, "viewBinding.merchantAvatar");
        // 0 is View.VISIBLE and 8 is View.GONE. The avatar shows only when there is a letter and
        // no logo URL; for lowerName "shop" with an endpoint set, the avatar is GONE.
        avatar.setVisibility((str != null && str2 == null ? 1 : 0) != 0 ? 0 : 8);
        // Stored last, so the next call's equality check compares against a merchant whose views
        // are fully updated.
        this.merchant = merchant;
    }
}
