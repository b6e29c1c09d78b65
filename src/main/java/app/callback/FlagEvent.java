package app.callback;

/**
 * An event that turns a flag of the payment flow on or off. The payment context
 * (transaction.Transaction2.collectFlags) records isEnabled in the snapshot's event flags, keyed by
 * the event's class.
 */
public interface FlagEvent extends Outcome {
    /** Whether the flag this event stands for is on. */
    boolean isEnabled();
}
