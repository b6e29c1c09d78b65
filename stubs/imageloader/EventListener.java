// Stand-in for Coil 1.x's EventListener (Coil is not served by the registry).
package imageloader;

import request.ImageRequest;
import tracking.ListenerFactory;

/** Told how a request ends. */
public interface EventListener {

    void onSuccess(ImageRequest request);

    void onError(ImageRequest request, Throwable throwable);

    /** The listener that is told nothing and does nothing. */
    EventListener NONE = new EventListener() {
        @Override
        public void onSuccess(ImageRequest request) {
            // Ignored.
        }

        @Override
        public void onError(ImageRequest request, Throwable throwable) {
            // Ignored.
        }
    };

    final class Factory {

        /** Gives every request {@link EventListener#NONE}. */
        public static final ListenerFactory NONE = request -> EventListener.NONE;

        private Factory() {
        }
    }
}
