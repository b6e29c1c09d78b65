/*
 * Marker type for errors in the payment flow; it adds no members to FlowError.
 */
package payment.flow;

import app.flow.FlowError;

public interface Fault extends FlowError {
}
