/*
 * Adds nothing to ItemSource; RuntimeGroup returns an instance of it as its model.
 */
package app.device.check;

import app.capability.ItemSource;

public final class EmptyState implements ItemSource {
}
