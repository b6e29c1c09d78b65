package app.callback;

/**
 * The payment options a session asks for (SessionConfig.getState): transaction.TriStateFlags
 * holds them as three flags, late amount, options requested and the third the flow reads before
 * it calls TransactionHost.applyFlags.
 */
public interface SessionState {
}
