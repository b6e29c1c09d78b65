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
import android.content.Intent;
import app.core.HandlerHost;
import app.flow2.Context2;
import app.payment2.Deployment;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CancellableContinuationImpl;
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
public final class SamSession implements SessionHandler, CacheSource, SamSessionApi {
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
        this.config = new TransactionConfig(host);
        this.client = newClient(host);
    }

    public final void setSessionId(String sessionId) {
        synchronized (this.lock) {
            this.sessionId = sessionId;
        }
    }

    public final boolean isStarted() {
        Client current = this.client;
        // A client whose native library did not load never started (its start reports INIT_ERROR).
        return current != null && !Client.LIBRARY_LOAD_FAILED && current.isStarted();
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

    // ---- the session's SAM service (SamSessionApi) -------------------------------------------

    /** The SAM service's part of the session: its host and the logger dropped tokens go to. */
    public TransactionConfig config;
    /** Whether the session was disposed: no token is fetched any more (isEnabled). */
    public volatile boolean disposed;
    /** How many flow models that reached their end were handed to the session (attach). */
    public volatile int attachedModels;

    /**
     * The largest offset, in seconds, between the server clock and the device clock the session
     * accepts (TimeCheck): the half hour the device time check also allows between the local
     * clock and the last server sample. The app stores no setting or configuration of its own for
     * it.
     */
    public static final long MAX_TIME_OFFSET_SECONDS = 30L * 60L;

    /**
     * The threat score from which a token is refused (TokenVerifier): any threat the attestation
     * reports. The app stores no setting or configuration of its own for it.
     */
    public static final long THREAT_LIMIT = 1L;

    /**
     * The native client of the session: its callbacks come back on a worker handler of the
     * session's handler host and to this session. A client that cannot be built (a host without
     * an application or handler) is logged and left out, so start and stop report SC_LC_NO_CLIENT.
     */
    private Client newClient(SessionHost host) {
        try {
            return new Client(new SamDiagnostics(host), this, host.getApplication(),
                    HandlerHost.create$default(host.getExecutors(), "sam", 2));
        } catch (Throwable error) {
            this.log.logErrorWithCause(6, error, "__CAC53AE6DD7656B70BB0A132C5DB0A33F47942D890A36D3B3A6BA73D6A617711__%s", new Object[]{error.toString()});
            return null;
        }
    }

    /**
     * Runs [task] where the native client's worker calls may run: on the client's handler (its
     * calls refuse the main thread), or at once when there is no client.
     */
    public final void post(final Function0 task) {
        Client current = this.client;
        if (current == null || current.handler == null) {
            task.invoke();
            return;
        }
        current.handler.post(new Runnable() {
            @Override
            public void run() {
                task.invoke();
            }
        });
    }

    @Override
    public final int getVersion() {
        // The version of the SAM session: the native state changes seen so far.
        return this.stateChangeCount;
    }

    @Override
    public final String getSamVersion() {
        Client current = this.client;
        return current != null ? current.getSamClientVersion() : null;
    }

    /**
     * A flow model that reached its end (or was failed from outside) gives back its use of the
     * token it was handed; a handle that was already released ignores the second release.
     */
    @Override
    public final void attach(Context2 model) {
        if (model == null) {
            return;
        }
        this.attachedModels++;
        TokenHandle token = model.getToken();
        if (token != null) {
            token.release();
        }
    }

    /**
     * Requests an attestation token for [requestor]: starts the client for the requestor if
     * needed and fetches a token through the session's callbacks (SamStartTask, TokenFetchCallback,
     * TokenVerifier, TokenCallback). [expires] is how long, in milliseconds, the token must stay
     * valid (the requesting flow's time); none needs only a currently valid token. Requests made
     * while one is in flight wait for its result and share its token. Suspends until the result,
     * then returns the token handle or throws the SamException of a failure.
     */
    @Override
    public final Object requestToken(final Tag2 requestor, Long expires, Continuation<? super TokenHandle> cont) {
        CancellableContinuationImpl<TokenHandle> waiting = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted((Continuation) cont), 1);
        waiting.initCancellability();
        final TokenDelivery delivery = new TokenDelivery(this, waiting);
        boolean first;
        synchronized (this.callbacks) {
            first = this.callbacks.isEmpty();
            this.callbacks.add(delivery);
        }
        waiting.invokeOnCancellation(cause -> {
            synchronized (this.callbacks) {
                this.callbacks.remove(delivery);
            }
            return kotlin.Unit.INSTANCE;
        });
        if (first) {
            final int maxAgeSeconds = expires != null ? (int) TimeUnit.MILLISECONDS.toSeconds(expires) : 0;
            final long startTime = System.currentTimeMillis();
            post(() -> {
                if (this.disposed) {
                    new TokenCallback(startTime, this, requestor).invoke(null,
                            createException(requestor, "session disposed", ClientStatus.SC_LC_NO_CLIENT, null));
                } else {
                    fetchToken(requestor, new TokenFetchCallback(maxAgeSeconds, THREAT_LIMIT, this, requestor,
                            new TokenCallback(startTime, this, requestor), false));
                }
                return kotlin.Unit.INSTANCE;
            });
        }
        return waiting.getResult();
    }

    /** A session was opened for [user]: the client is started for it (or the last user). */
    @Override
    public final void onSessionOpened(Tag2 user) {
        final Tag2 target = user != null ? user : this.currentUser;
        if (target == null || this.disposed) {
            return;
        }
        post(new SamStartTask(this, target));
    }

    /**
     * Flushes the native client's logs (SamFlushWorker, on a worker thread): false when there is
     * no client, its library did not load or the flush failed.
     */
    @Override
    public final boolean flush() {
        Client current = this.client;
        if (current == null || Client.LIBRARY_LOAD_FAILED) {
            return false;
        }
        try {
            return current.cleanUpLogs();
        } catch (Throwable error) {
            this.log.logErrorWithCause(6, error, "__CAC53AE6DD7656B70BB0A132C5DB0A33F47942D890A36D3B3A6BA73D6A617711__%s", new Object[]{error.toString()});
            return false;
        }
    }

    @Override
    public final long getMaxTimeOffset() {
        return MAX_TIME_OFFSET_SECONDS;
    }

    /** The session of [user] was closed: the client is stopped for it (SamStopTask). */
    @Override
    public final void closeSession(Tag2 user) {
        post(new SamStopTask(this, user));
    }

    /**
     * The SDK session (re)started: an updated or reinstalled app drops the SAM session id and state
     * the native client reported for the old installation.
     */
    @Override
    public final void handleIntent(Deployment deployment, Intent intent) {
        if (this.host.getStateOwner().isUpdatedOrForced(false)) {
            setSessionId(null);
            this.state = null;
            this.stateChangeCount = 0;
        }
    }

    /**
     * Disposing the session stops the client for the last user; clearing it also drops the session
     * id, and fails the token requests still waiting.
     */
    @Override
    public final void dispose(DisposeMode mode, Deployment deployment) {
        if (mode.disposesState()) {
            this.disposed = true;
            post(new SamStopTask(this, this.currentUser));
        }
        if (mode.clearsState()) {
            setSessionId(null);
            List<Function3> waiting;
            synchronized (this.callbacks) {
                waiting = new ArrayList<>(this.callbacks);
                this.callbacks.clear();
            }
            SamException failure = createException(this.currentUser, mode.describe(deployment), ClientStatus.SC_LC_NO_CLIENT, null);
            int index = 0;
            for (Function3 callback : waiting) {
                callback.invoke(null, failure, index++);
            }
        }
    }

    @Override
    public final boolean isEnabled() {
        return this.disposed;
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[]{this.sessionId, this.state}, this.client == null);
    }
}
