package transaction2;

import app.flow.FlowFactory;
import app.payment2.Operator;
import app.payment2.Record;
import app.payment2.Session;
import failure.Failure;
import task.Promise;

public interface Client2 extends FlowFactory<Settings2, Transaction2, Signal, Pipeline> {

    Promise attach(ResumeListCallback callback);

    Operator getHandle();

    Session getSuccessor();

    /** The current session (the installed config's), as the intent router reads it: getSuccessor. */
    default Session getSession() {
        return getSuccessor();
    }

    boolean isActive();

    /** Whether a store config is installed: the current config carries a session (isActive). */
    default boolean isConfigured() {
        return isActive();
    }

    default Promise start(ResumeListTaskCallback callback) {
        // Starting is a status send with code 200 and no message.
        return sendStatus(200, null, callback);
    }

    /**
     * The callback receives a record together with a failure.
     */
    Promise subscribe(long id, kotlin.jvm.functions.Function2<? super Record, ? super Failure, kotlin.Unit> callback);

    Promise sendStatus(int status, String message, ResumeListTaskCallback callback);
}
