/*
 * Marker for the results a payment flow reports, built on FlowResult.
 */
package app.callback;

import app.flow.FlowResult;

public interface Step extends FlowResult {
}
