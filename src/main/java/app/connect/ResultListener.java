/*
 * Marker interface adding nothing beyond ApplicationProvider.
 */
package app.connect;

import app.common2.ApplicationProvider;

public interface ResultListener extends ApplicationProvider {
}
