/*
 * Resolves a ConnectionId against a remote peer for one Dispatcher.Client2 and records the outcome
 * in a shared concurrent map. send validates the record, passes REMOTE-tier records straight
 * through, answers from the map when a remote replacement is already stored, and otherwise calls
 * dispatch. dispatch checks the client and the privileges, then issues an OriginRequest
 * asynchronously; its callback rechecks privileges and updates the map. Results reach the caller
 * through a two-argument callback taking a record and a failure, where a failure is an AppError or
 * a String.
 */
package app.payment;

import app.connect.ConnectionId;
import app.connect.IdPair;
import app.context.SessionHost;
import app.device.check.FeatureConfig;
import app.error.AppError;
import app.font.FontUtils;
import app.helpers.ComposeUtils;
import app.log.RichLogger;
import app.log.StructuredMessage;
import log.LogMessage;
import app.mapping.OriginRequest;
import app.payment2.Tier;
import failure.Failure;
import failure.FailureCategory;
import id.RemotePrivilege;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import app.text.ConcatKt;

public final class RemoteMessageTracker {

    public final SessionHost context;

    /**
     * The client this tracker serves; once it is disposed, dispatch refuses to send and no pending
     * replacement is stored.
     */
    public final Dispatcher.Client2 config;

    public final RichLogger logger;

    /**
     * Maps a requested record either to config, meaning it is tracked and waiting for a remote
     * answer, or to the received remote ConnectionId once one has replaced it; send treats only
     * ConnectionId values as answers.
     */
    public final ConcurrentHashMap<ConnectionId,Object> pending;

    public RemoteMessageTracker(
        final SessionHost context,
        final Dispatcher.Client2 config
    ) {
        this.context = context;
        this.config = config;
        this.logger = config.logger.createChild("rm");
        this.pending = new ConcurrentHashMap<>();
    }

    /**
     * Returns the callback's result when it answers synchronously, and true once a request has
     * been handed to dispatch, in which case the callback runs later.
     */
    public final Boolean send(
        final IdPair messageId,
        final Set<? extends RemotePrivilege> privileges,
        final ConnectionId connectionId,
        final kotlin.jvm.functions.Function2<? super ConnectionId,Object,Boolean> function2
    ) {
        // Runs first, so past this point connectionId is non-null, which the map lookups below
        // rely on because ConcurrentHashMap rejects null keys.
        final AppError error = validate(messageId, connectionId, connectionId != null ? connectionId.timestamp : null);
        if (error != null) {
            return function2.invoke(null, error);
        }
        // A record already on the REMOTE tier needs no lookup and is returned as it is.
        if (StoreTimeouts.resolveLocality(connectionId) == Tier.REMOTE) {
            return function2.invoke(connectionId, null);
        }
        // No stored replacement yet: the key is either untracked or mapped to config.
        if (!(this.pending.get(connectionId) instanceof ConnectionId)) {
            final Long expiry = (connectionId != null) ? connectionId.expiry : null;
            if (expiry != null) {
                final long currentTimeMillis = System.currentTimeMillis();
                // Example: with an expiry 1000 ms ago and a PENDING_MAX_AGE below 1000, the entry
                // is dropped and the caller gets an expiry error instead of a new request.
                if (currentTimeMillis - expiry.longValue() > StoreTimeouts.PENDING_MAX_AGE) {
                    this.pending.remove(connectionId);
                    final AppError expired = new AppError(
                        FontUtils.getTextValue(connectionId),
                        null,
                        null,
                        450,
                        552,
                        0,
                        null,
                        "__D636AC0A4904FA2ADEC647FCE17F03E2__: __001B50397157F88F1BBF9DE07DD6E7DE__",
                        null,
                        null,
                        null,
                        null,
                        15846
                    );
                    return function2.invoke(null, expired);
                }
            }
            final class ResponseCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
                ResponseCallback() {
                    super(2);
                }

                @Override
                public final Object invoke(
                    final Object ep,
                    final Object t
                ) {
                    final ConnectionId response = (ConnectionId) ep;
                    final Object failure;
                    // A reply with neither record nor error becomes an AppError; this also covers
                    // dispatch clearing the map and dropping the reply.
                    if (t == null) {
                        if (response == null) {
                            failure = new AppError(
                                FontUtils.getTextValue(connectionId),
                                null,
                                null,
                                450,
                                550,
                                0,
                                null,
                                "__CC08B4D2C8AF53EF4D7A4080084667DE9E42885859189EA1F6821789755B8576__",
                                null,
                                null,
                                null,
                                null,
                                15846
                            );
                        } else {
                            failure = null;
                        }
                    } else {
                        failure = t;
                    }
                    final RichLogger logger = RemoteMessageTracker.this.logger;
                    if (logger != null && failure != null && logger.isLoggable(6)) {
                        final LogMessage message = logger.buildMessage(
                            new Object[] { messageId, connectionId, failure },
                            "__10960A753C7200FEFFB1977E2ABFD0C7F62EF8F61AD62A6A2999BCAE5BFB29B01923E3AC056B716F2F4880C3968F8DDF__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s"
                        );
                        if (message instanceof StructuredMessage) {
                            logger.logRecord(6, message, logger.getTag());
                        } else if (message != null) {
                            logger.logValue(6, message, logger.getTag());
                        }
                    }
                    // Passes the originally requested connectionId, not the response, together
                    // with any failure.
                    function2.invoke(connectionId, failure);
                    return kotlin.Unit.INSTANCE;
                }
            }
            this.dispatch(
                messageId,
                privileges,
                connectionId != null ? connectionId.timestamp : null,
                connectionId,
                new ResponseCallback()
            );
            return true;
        }
        // A remote replacement exists, so it is validated against the original timestamp and
        // message id before it is returned; a failed check returns the error with no record.
        final Object tracked = this.pending.get(connectionId);
        final ConnectionId trackedId = (tracked instanceof ConnectionId) ? (ConnectionId) tracked : null;
        final AppError trackedError = validate(messageId, trackedId, (connectionId != null) ? connectionId.timestamp : null);
        return function2.invoke(trackedError == null ? trackedId : null, trackedError);
    }

    /**
     * Returns true when the asynchronous request starts and null when it fails synchronously, in
     * which case the callback has already been called with the failure.
     */
    public final Boolean dispatch(
        final IdPair messageId,
        final Set<? extends RemotePrivilege> privileges,
        final Long timestamp,
        final ConnectionId connectionId,
        final kotlin.jvm.functions.Function2<? super ConnectionId, Object, kotlin.Unit> function2
    ) {
        // Logs at level 4 for a normal send and at level 5 when the id is missing or no privilege
        // is given.
        this.logger.logFormatted(
            (messageId != null && !privileges.isEmpty()) ? 4 : 5,
            "__379DA48DACDF329C63D0173D38FEBD18__%s__706934F22BB69837BF710D9AA9082A34__%s__FC1FB81E46441BD713D7002B9B3F261A__%s",
            messageId,
            privileges,
            this.config
        );
        Boolean result = null;
        final Object failure;
        // Checks run in order: disposed client, missing message id, then an empty privilege set,
        // and each one is reported through the callback.
        if (this.config.disposed) {
            failure = new AppError(
                null,
                null,
                FailureCategory.APP,
                110,
                100,
                0,
                null,
                "__982E4A3BFC004ED0A4B1F091EE3DEF55__",
                null,
                null,
                null,
                null,
                15843
            );
        }
        else if (messageId == null) {
            failure = "__2A481AEEA1D5E88FF6BDD79483621FD5__";
        }
        else {
            if (!privileges.isEmpty()) {
                // True only when no record is given and the feature policy is off.
                final boolean withoutConnection = connectionId == null
                    && !((FeatureConfig)this.context.getPermissionRequester().getFeatureConfig()).getPolicy().isEnabled();
                // Takes the first privilege the context already holds, in the set's iteration
                // order. When none is held, kotlin.collections.CollectionsKt.first(privileges) is used instead.
                RemotePrivilege next = null;
                for (final RemotePrivilege remotePrivilege : privileges) {
                    if (this.context.contains(remotePrivilege)) {
                        next = remotePrivilege;
                        break;
                    }
                }
                final class SendAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
                    SendAction() {
                        super(2);
                    }

                    /**
                     * Runs when the OriginRequest completes. A received record without failure is
                     * rechecked against all privileges. A REMOTE-tier answer then replaces the
                     * tracked entry for connectionId, and an answer on any other tier is added as
                     * a newly tracked key.
                     */
                    @Override
                    public final Object invoke(
                        final Object ep,
                        final Object t
                    ) {
                        ConnectionId received = (ConnectionId) ep;
                        Failure failure = (Failure) t;
                        // Resolved before the null check, from the record as received.
                        final Tier tier = StoreTimeouts.resolveLocality(received);
                        if (received != null && failure == null) {
                            // A privilege lost while the request ran turns the success into this
                            // failure and drops the record.
                            final AppError checkPrivilegeCollection = ComposeUtils.checkPrivilegeCollection(RemoteMessageTracker.this.context, privileges);
                            if (checkPrivilegeCollection != null) {
                                RemoteMessageTracker.this.logger.logException(
                                    6,
                                    checkPrivilegeCollection.getException(),
                                    "__5EADBB44D522F7426DAB1F7BBF3A80FFAF87A223DDBEAEA4C7D1CD94B9BED915__%s__32A2BE5BEDBC687AE04042D6D5977858__%s__9F8260C264EAF02DACA0C8929E148B88__%s__FC1FB81E46441BD713D7002B9B3F261A__%s",
                                    privileges,
                                    received.uuid,
                                    tier,
                                    null,
                                    RemoteMessageTracker.this.config
                                );
                                received = null;
                                failure = checkPrivilegeCollection;
                            }
                            if (received != null) {
                                if (tier == Tier.REMOTE) {
                                    if (connectionId != null) {
                                        final Object value = RemoteMessageTracker.this.pending.get(connectionId);
                                        // replace succeeds only while the entry still maps to this
                                        // config, so an entry that was removed or already answered
                                        // is not overwritten, and a disposed client stores
                                        // nothing.
                                        if (!RemoteMessageTracker.this.config.disposed && RemoteMessageTracker.this.pending.replace(connectionId, RemoteMessageTracker.this.config, received)) {
                                            final RichLogger logger = RemoteMessageTracker.this.logger;
                                            if (logger != null && logger.isLoggable(4)) {
                                                final LogMessage message = logger.buildMessage(
                                                    new Object[] { privileges, received.uuid, received.label, connectionId.uuid, connectionId.label, RemoteMessageTracker.this.config },
                                                    "__EBDCA0743041FF8BD8974EC15834B3341836C95DF19BD4F9BDB9DE2CBE6D8038__%s__0FB64B1501A9B223D6A2A926846B94DD__%s__9F8260C264EAF02DACA0C8929E148B88__%s__3314FFB85E15816F4158F79D8AE8D85F__%s__9F8260C264EAF02DACA0C8929E148B88__%s__FC1FB81E46441BD713D7002B9B3F261A__%s"
                                                );
                                                if (message instanceof StructuredMessage) {
                                                    logger.logRecord(4, message, logger.getTag());
                                                } else if (message != null) {
                                                    logger.logValue(4, message, logger.getTag());
                                                }
                                            }
                                        }
                                        else {
                                            // Logs the prior value and the whole map before the
                                            // reset.
                                            RemoteMessageTracker.this.logger.logFormatted(
                                                5,
                                                "__5272B97691DBBD466A9C3A37DB6ED5F1C12F699725DD6BAD1E3575C0300C974F__%s__0FB64B1501A9B223D6A2A926846B94DD__%s__9F8260C264EAF02DACA0C8929E148B88__%s__FCB1D773DCFAF605A3D4FE92FD716AB3__%s__9F8260C264EAF02DACA0C8929E148B88__%s__1F3F3D223B93628E7071EA98E786983D__%s__F29E52B4BF845026A4A7D1700F47DD0C__%s__8507C124577DC4EB25D22CFC281F63C0__%s",
                                                privileges,
                                                received.uuid,
                                                received.label,
                                                connectionId.uuid,
                                                connectionId.label,
                                                RemoteMessageTracker.this.config,
                                                value,
                                                RemoteMessageTracker.this.pending
                                            );
                                            // Clears every tracked entry, not just this key, and
                                            // drops the record; failure stays null, so send's
                                            // callback turns this case into an AppError.
                                            RemoteMessageTracker.this.pending.clear();
                                            received = null;
                                        }
                                    }
                                    else {
                                        // There is no original record to replace, so the answer is
                                        // only logged.
                                        final RichLogger logger = RemoteMessageTracker.this.logger;
                                        if (logger != null && logger.isLoggable(4)) {
                                            final LogMessage message = logger.buildMessage(
                                                new Object[] { privileges, received.uuid, received.label, RemoteMessageTracker.this.config },
                                                "__5EADBB44D522F7426DAB1F7BBF3A80FFAF87A223DDBEAEA4C7D1CD94B9BED915__%s__32A2BE5BEDBC687AE04042D6D5977858__%s__9F8260C264EAF02DACA0C8929E148B88__%s__FC1FB81E46441BD713D7002B9B3F261A__%s"
                                            );
                                            if (message instanceof StructuredMessage) {
                                                logger.logRecord(4, message, logger.getTag());
                                            } else if (message != null) {
                                                logger.logValue(4, message, logger.getTag());
                                            }
                                        }
                                    }
                                }
                                else {
                                    // drop tracked records that have grown too old
                                    final Iterator<ConnectionId> iterator = RemoteMessageTracker.this.pending.keySet().iterator();
                                    final long currentTimeMillis = System.currentTimeMillis();
                                    while (iterator.hasNext()) {
                                        final Long expiry = iterator.next().expiry;
                                        // An entry without expiry counts from 0, so it is removed
                                        // unless TRACKED_MAX_AGE exceeds the current epoch time in
                                        // milliseconds.
                                        if (currentTimeMillis - ((expiry != null) ? expiry.longValue() : 0L) > StoreTimeouts.TRACKED_MAX_AGE) {
                                            iterator.remove();
                                        }
                                    }
                                    // The new record becomes a tracked key owned by this client,
                                    // ready to be replaced by a later REMOTE answer.
                                    RemoteMessageTracker.this.pending.put(received, RemoteMessageTracker.this.config);
                                    final RichLogger logger = RemoteMessageTracker.this.logger;
                                    if (logger != null && logger.isLoggable(5)) {
                                        final LogMessage message = logger.buildMessage(
                                            new Object[] { privileges, received.uuid, received.label, RemoteMessageTracker.this.config },
                                            "__C9FF719EF237441507957DB14028CC290BC2EF9DFCD5E8B3DD1C91ECB14696C6__%s__32A2BE5BEDBC687AE04042D6D5977858__%s__9F8260C264EAF02DACA0C8929E148B88__%s__FC1FB81E46441BD713D7002B9B3F261A__%s"
                                        );
                                        if (message instanceof StructuredMessage) {
                                            logger.logRecord(5, message, logger.getTag());
                                        } else if (message != null) {
                                            logger.logValue(5, message, logger.getTag());
                                        }
                                    }
                                }
                            }
                        }
                        // Reports back, with the record set to null on any failure or conflict.
                        function2.invoke(received, failure);
                        return kotlin.Unit.INSTANCE;
                    }
                }
                // Uses the first privilege already held, or the set's first element when none is
                // held.
                final OriginRequest originRequest = new OriginRequest(
                    this.config.environment,
                    messageId,
                    timestamp,
                    (next == null) ? kotlin.collections.CollectionsKt.first(privileges) : next,
                    connectionId,
                    withoutConnection
                );
                this.context.executeAsync(originRequest, new SendAction());
                return true;
            }
            // Reached only with an empty privilege set; the message id is appended to the failure
            // text.
            failure = "__3540F313559DC8EEECF2969185FC73F9__: " + messageId;
        }
        function2.invoke(null, failure);
        return result;
    }

    /**
     * Returns null when the record passes and otherwise an AppError on the REMOTE tier. Checks
     * stop at the first failure: missing message id, missing record, an endpoint that is set and
     * differs from the message id, a timestamp that differs from the expected one (two nulls
     * match), and finally age, where a null expiry passes. Example: an expiry 5000 ms ago fails
     * only if RECORD_MAX_AGE is under 5000.
     */
    public static AppError validate(
        final IdPair messageId,
        final ConnectionId connectionId,
        final Long timestamp
    ) {
        final String message = (messageId == null)
            ? "__2A481AEEA1D5E88FF6BDD79483621FD5__"
            : ((connectionId == null)
            ? "__403A2FD90DF148DBF234601C086960E1__"
            : (
                (connectionId.endpoint != null && !kotlin.jvm.internal.Intrinsics.areEqual(messageId, connectionId.endpoint))
                    ? "__B70069A18BCF119011AFB97F83FB74FD__"
                    : (!kotlin.jvm.internal.Intrinsics.areEqual(connectionId.timestamp, timestamp)
                    ? "__410AA6D34DD4231E3BBC3981B985D2941791DDAC99167AEF445BFC54F1E5644B__"
                    : (
                        (connectionId.expiry == null || (System.currentTimeMillis() - ((connectionId.expiry != null) ? connectionId.expiry : 0L)) <= StoreTimeouts.RECORD_MAX_AGE)
                            ? null
                            : "__001B50397157F88F1BBF9DE07DD6E7DE__"
                    )
                )
            )
        );
        if (message != null) {
            return new AppError(
                FontUtils.getTextValue(
                    connectionId
                ),
                null,
                null,
                450,
                551,
                0,
                null,
                ConcatKt.concat("__D636AC0A4904FA2ADEC647FCE17F03E2__: ", message),
                null,
                null,
                Tier.REMOTE,
                null,
                11750
            );
        }
        return null;
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[] { this.pending }, false);
    }
}
