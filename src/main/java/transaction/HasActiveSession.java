/*
 * Guard for a Completed event that passes only when the transaction holds a session record; the
 * event and mode arguments are ignored, and INSTANCE is the shared instance.
 */
package transaction;

import app.flow2.Mode;

public final class HasActiveSession extends kotlin.jvm.internal.Lambda<java.lang.Boolean> implements kotlin.jvm.functions.Function3<Transaction2, Event.Completed, Mode, Boolean> {
    public static final HasActiveSession INSTANCE = new HasActiveSession();
    public HasActiveSession() { super(3); }

    @Override
    public final Boolean invoke(Transaction2 txContext, Event.Completed flowInput, Mode meta) {
        final boolean sessionAlive = txContext.session != null;
        return sessionAlive;
    }
}
