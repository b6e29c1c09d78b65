// Stand-in for Coil 1.x's EventListener.Factory (Coil is not served by the registry).
package tracking;

import imageloader.EventListener;
import request.ImageRequest;

/** Gives each request its event listener. */
public interface ListenerFactory {

    EventListener create(ImageRequest request);
}
