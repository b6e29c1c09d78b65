/*
 * Marker for the signals a pipeline accepts; it declares no members.
 */
package transaction2;

import app.flow.FlowSignal;

public interface Signal extends FlowSignal {
}
