package app.sam;

import app.core.Disposable;
import app.core.IntentHandler;
import app.flow2.Context2;
import kotlin.coroutines.Continuation;
import app.tag.Tag2;

/**
 * A session service that also handles intents and is disposable; requestToken takes an explicit
 * continuation in the Kotlin suspend calling style.
 */
public interface SamSessionApi extends IntentHandler, Disposable {

    public abstract String getName();

    public abstract int getVersion();

    /** The version text of the native SAM client (Client.getSamClientVersion). */
    public abstract String getSamVersion();

    public abstract void attach(Context2 host);

    /** A flow model that reached its end is attached to the session (ReduceFunction). */
    default void track(Context2 model) {
        attach(model);
    }

    // Suspending call: returns the token handle or the coroutine suspension marker
    public abstract Object requestToken(Tag2 requestor, Long expires, Continuation<? super TokenHandle> cont);

    public abstract void onSessionOpened(Tag2 svc);

    public abstract boolean flush();

    /**
     * The largest offset, in seconds, between the server clock and the device clock that the
     * session accepts; a larger one makes the device time check (TimeCheck) restricted.
     */
    public abstract long getMaxTimeOffset();

    public abstract void closeSession(Tag2 svc);

}
