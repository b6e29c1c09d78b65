/*
 * Marker adding nothing to ApplicationProvider; RequestContext returns it as its environment.
 */
package api;

import app.common2.ApplicationProvider;

public interface ApiMarker extends ApplicationProvider {
}
