package event;

import app.flow2.Marker;
import transaction.Event;

/**
 * The payment flow's request to hand the transaction over to the backend. It carries nothing: its
 * reducer (transaction.BackendProcessingUpdater) moves the flow to PROCESSING_BACKEND and counts
 * the backend attempt. Like every flow event it equals any other instance of its class.
 */
public final class BackendRequest extends Event implements Marker {
}
