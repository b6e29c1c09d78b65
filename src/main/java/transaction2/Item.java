/*
 * Marker for a flow result type; it declares no members of its own.
 */
package transaction2;

import app.flow.FlowResult;

public interface Item extends FlowResult {
}
