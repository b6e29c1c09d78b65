package app.sam;

import app.cache.CacheOps;
import app.cache.CacheSource;
import app.context.SessionHost;
import app.error.AppError;
import app.font.FontUtils;
import app.log.RichLogger;
import app.tag.Tag2;
import failure.FailureCategory;
import io.renbeza.sam.Client;
import io.renbeza.sam.SamState;
import io.renbeza.sam.SessionHandler;
import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The SAM (attestation) session of one SDK session: the native client's session id and state as
 * its callbacks report them, the pending token request and the callbacks waiting for its result,
 * the crash-loop spans ("sam_start", "sam_token", "sam_metrics") and the SAM metrics. The native
 * client casts its session handler to this class.
 */
public final class SamSession implements SessionHandler, CacheSource {
    public final SessionHost host;
    /** The host the native callbacks read their settings from: the same session host. */
    public final SessionHost app;
    public final SamStoreProvider metrics;
    /** The SAM metrics by key, as the native callbacks name them: the same provider. */
    public final SamStoreProvider features;
    /** The crash-loop guard that opens and closes the SAM spans. */
    public final CacheOps cache;
    public final RichLogger log;
    public final RichLogger logger;
    public final RichLogger alertLogger;
    public final RichLogger auditLogger;
    /** The event log the native callbacks write session and state changes to. */
    public final RichLogger events;
    /** Guards sessionId while a callback swaps it. */
    public final Object lock = new Object();
    /** Callbacks waiting for the next token result; TokenCallback takes and clears them. */
    public final List<Function3> callbacks = new ArrayList<>();
    public volatile Client client;
    public volatile String sessionId;
    public volatile SamState state;
    /** How many native state changes were seen; the first one closes the "sam_start" span. */
    public int stateChangeCount;
    /** The verifier of the token request in flight, null when none is pending. */
    public volatile TokenVerifier tokenVerifier;
    /** The user the client was last started for. */
    public volatile Tag2 currentUser;
    /** The token retries made since the client was started; a stop resets them. */
    public volatile int retries;
    /** What the client was last stopped for. */
    public volatile Tag2 stopTag;
    /** The logger a failed start or stop is reported to: the "sam" logger. */
    public final RichLogger errorLogger;
    /** The subscriber number the native client is started with (its nullable msisdn): the app knows none. */
    public final javax.inject.Provider<String> contextProvider = () -> null;

    public SamSession(SessionHost host, SamStoreProvider metrics) {
        this.host = host;
        this.app = host;
        this.metrics = metrics;
        this.features = metrics;
        this.cache = host.getSetupState();
        this.log = (RichLogger) host.getLogger().createLogger("sam");
        this.logger = this.log;
        this.errorLogger = this.log;
        this.alertLogger = (RichLogger) host.getReporter().tagged("sam");
        this.auditLogger = (RichLogger) host.getLogger().tagged("aud");
        this.events = (RichLogger) host.getTelemetry().createLogger("sam");
    }

    public final void setSessionId(String sessionId) {
        synchronized (this.lock) {
            this.sessionId = sessionId;
        }
    }

    public final boolean isStarted() {
        Client current = this.client;
        return current != null && current.isStarted();
    }

    /** Whether the client is running: it is started (isStarted). */
    public final boolean isRunning() {
        return isStarted();
    }

    /**
     * Starts the client for [user] if needed, then hands the start's status and exception to
     * [callback] (TokenFetchCallback requests the token on success).
     */
    public final void fetchToken(Tag2 user, Function2 callback) {
        Pair started = (Pair) new SamStartTask(this, user).invoke();
        callback.invoke(started.getFirst(), started.getSecond());
    }

    /**
     * The failure a token request ends with: the status's codes in an attestation AppError with
     * [message] and [cause], tagged with [user].
     */
    public static SamException createException(Tag2 user, String message, SamStatus status, Exception cause) {
        AppError error = new AppError(null, null, FailureCategory.ATTESTATION, status.getCode(), status.getDetailedCode(), 0, null,
                message, status, null, null, cause, 4288);
        return new SamException(status, error, user);
    }

    @Override
    public final String getName() {
        return "sam";
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[]{this.sessionId, this.state}, this.client == null);
    }
}
