/*
 * Marker joining Signal with the extended flow type; it has no members of its own.
 */
package transaction2;

import app.flow.ExtendedFlow;

public interface Terminal extends Signal, ExtendedFlow {
}
