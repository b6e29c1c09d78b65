/*
 * Marker interface placing this package's events under FlowEvent.
 */
package app.callback;

import app.flow.FlowEvent;

public interface Event extends FlowEvent {
}
