// Stand-in for Coil 1.x's ImageRequest and ImageRequest.Builder (Coil is not served by the registry).
package request;

import android.content.Context;
import android.graphics.drawable.Drawable;

import coil.target.ImageViewTarget;

/** What to load (a URL or URI string) and where to show it. */
public final class ImageRequest {

    public final Context context;
    public final Object data;
    public final ImageViewTarget target;
    /** Shown while loading. */
    public final Drawable placeholder;
    /** Shown when loading fails. */
    public final Drawable error;
    /** Shown when the data is null. */
    public final Drawable fallback;

    ImageRequest(Builder builder) {
        this.context = builder.context;
        this.data = builder.data;
        this.target = builder.target;
        this.placeholder = builder.placeholder;
        this.error = builder.error;
        this.fallback = builder.fallback;
    }

    public static final class Builder {

        public final Context context;
        public Object data;
        public ImageViewTarget target;
        public Drawable placeholder;
        public Drawable error;
        public Drawable fallback;

        public Builder(Context context) {
            this.context = context;
        }

        public ImageRequest build() {
            return new ImageRequest(this);
        }
    }
}
