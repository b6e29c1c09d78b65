package event;

import app.flow2.Marker;
import app.font.FontUtils;
import nfc.TransactionState2;
import transaction.Event;

/**
 * The payment flow's failure event: the kernel state the card read failed in. Its reducer turns the
 * state into the next step and status message.
 */
public final class FailureEvent extends Event implements Marker {

    public final TransactionState2 entity;

    /** The kernel's error code with the state, null when the kernel reported none. */
    public final nfc.ErrorCode target;

    public FailureEvent(TransactionState2 entity) {
        this(entity, null);
    }

    public FailureEvent(TransactionState2 entity, nfc.ErrorCode target) {
        this.entity = entity;
        this.target = target;
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[]{entity, target}, false);
    }
}
