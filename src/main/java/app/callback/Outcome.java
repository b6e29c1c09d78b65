/*
 * Marker for events that are also ExtendedFlow, joining both hierarchies.
 */
package app.callback;

import app.flow.ExtendedFlow;

public interface Outcome extends Event, ExtendedFlow {
}
