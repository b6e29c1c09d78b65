/*
 * Answers requests that a bound client sends through an Android Messenger. Connect requests open
 * or refuse a session after version negotiation and app checks, disconnects tear down the matching
 * session, pings report the current connection id, log requests are echoed to the host logger, and
 * other ids get a failure. The constructor builds a bundle codec, a reply factory and a
 * session-info factory around the version taken from the request queue. fail reads the
 * dispatcher's current session and config to choose each reply and sends it through sendRequest.
 * Disconnects, ignored ids and requests without a messenger send nothing.
 */
package app.payment;

import android.os.Messenger;

import app.connect.Client2;
import app.connect.Config;
import app.config.BundleAccessors;
import app.config.CodeSet;
import app.config.PriorityZeroCodes;
import app.connect.IdPair;
import app.connect.MessengerClient;
import app.connect.RequestQueue;
import app.connect.ServiceRequest;
import app.connect.Version;
import app.context.ClientInfo;
import app.context.Describable;
import app.context.SessionHost;
import app.core.Disposable;
import app.error.AppError;
import failure.FailureCategory;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import link.Connection;
import app.log.RichLogger;
import log.StructuredMessage;
import log.LogMessage;
import app.payment2.Deployment;
import app.payment2.Tier;
import app.logging2.ErrorWrapper;
import id.TerminalState;
import strings.BuilderUtils;
import app.font.FontUtils;
import app.common2.ObservedTimedValue;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ConnectHandler implements MessageHost {

    public final SessionHost sessionHost;
    /**
     * Typed as RequestQueue but read back as Config by getOrigin.
     */
    public final RequestQueue requestQueue;
    public final PriorityZeroCodes.PriorityZeroCodesValues responseCode;
    public final BundleCodec bundleCodec;
    public final OutgoingMessage.Factory responseFactory;
    public final SessionInfoFactory dispatcher;

    /**
     * Assignment order matters here. getOrigin casts requestQueue to Config, so requestQueue must
     * be set before the codec is built. Both factories take that codec, so the codec must exist
     * before them. The Client2 passed in must also be a Config, or construction throws
     * ClassCastException.
     */
    public ConnectHandler(SessionHost sessionHost, Client2 client2) {
        super();
        this.sessionHost = sessionHost;
        requestQueue = client2;
        responseCode = PriorityZeroCodes.instance;
        // The codec gets the version object held at this moment; reassigning the config's version
        // later does not change what the codec was given.
        bundleCodec = new BundleCodec(getOrigin());
        responseFactory = new OutgoingMessage.Factory(sessionHost, bundleCodec);
        dispatcher = new SessionInfoFactory(bundleCodec);
    }

    /**
     * Handles every incoming request by id, not only failures; cause, when present, changes the
     * connect path and is passed on to validation. Nothing happens when the request or its
     * messenger is null. A connect outcome that builds its own reply uses break handled to jump
     * straight to the send, which skips the default false acknowledgement built after it.
     */
    @Override
    public final void fail(Dispatcher client, IdPair messageId, ServiceRequest serviceRequest, Exception cause) {
        if (serviceRequest != null) {
            Messenger messenger = serviceRequest.getMessenger();
            if (messenger != null) {
                // Holds the dispatcher's current session, or null when none is open; both connect
                // and disconnect decide against it.
                Dispatcher.Client2 slot = client.currentSlot();
                boolean isConnect = Intrinsics.areEqual(messageId, PriorityZeroCodes.PriorityZeroCodesValues.CONNECT);
                OutgoingMessage responseBuilder;
                handled: {
                    if (isConnect) {
                        // When a connect arrives with an error attached, it is logged at level 5
                        // with the cause wrapped. It is then answered with an ACK whose payload is
                        // false, and no session is touched.
                        if (cause != null) {
                            RichLogger logger = client.logger;
                            String message = "!connect: " + cause + " (" + slot + ")";
                            IllegalStateException error = new IllegalStateException(message, cause);
                            logger.logThrowable(5, new ErrorWrapper(error),
                                    "__4D98289057A3808617330368DA680BACA427BB69E4CFA3769BC4B6FB05F36AB5FE0B4D1AE06FA8FECC7EF9E326E3CC09__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s",
                                    slot != null ? slot : messenger, serviceRequest, client);
                            responseBuilder = OutgoingMessage.Factory.forSession(responseFactory, serviceRequest);
                            Boolean accepted = Boolean.FALSE;
                            OutgoingMessage.MessageState status = OutgoingMessage.MessageState.ACK;
                            responseBuilder.payload = accepted;
                            responseBuilder.status = status;
                        } else {
                            if (slot != null) {
                                // The details and key in the incoming request are compared with
                                // those stored on the open session, which tells a reconnecting
                                // client apart from a different one.
                                ErrorDetails matchedDetails = BundleCodec.readDeviceDetails(serviceRequest);
                                ComponentKey matchedKey = BundleCodec.readRequestInfo(serviceRequest);
                                SessionInfoFactory.SessionInfo existing = slot.environment;
                                ErrorDetails existingDetails = existing.merchant;
                                ComponentKey existingKey = existing.account;
                                // Same client reconnecting when both the details and the key are unchanged.
                                boolean sameClient = Intrinsics.areEqual(existingDetails, matchedDetails)
                                        && Intrinsics.areEqual(existingKey, matchedKey);
                                String relation;
                                if (sameClient) {
                                    relation = "!~";
                                } else {
                                    relation = "!=";
                                }
                                RichLogger logger = client.logger;
                                // A reconnect by the same client logs at level 6 with relation
                                // "!~"; a different client logs at level 5 with "!=".
                                int level = sameClient ? 6 : 5;
                                String matchedName = matchedDetails != null ? matchedDetails.title : null;
                                String matchedValue;
                                if (matchedKey != null) {
                                    matchedValue = matchedKey.packageName;
                                } else {
                                    matchedValue = null;
                                }
                                String existingName = existingDetails != null ? existingDetails.title : null;
                                String existingValue;
                                if (existingKey != null) {
                                    existingValue = existingKey.packageName;
                                } else {
                                    existingValue = null;
                                }
                                String message = androidx.activity.h_2.b(BuilderUtils.append("!connect: (", matchedName, ", ", matchedValue, ") ")
                                        .append(relation).append(" (").append(existingName).append(", "), existingValue, ")");
                                IllegalStateException error = new IllegalStateException(message);
                                logger.logThrowable(level, new ErrorWrapper(error),
                                        "__C926A90C3D5F40F6930B38DCED03654773FFA0AB26932F0405A7EFBB0279853EE667F6012EAD8DFDE15EB1583A80967F__%s__706934F22BB69837BF710D9AA9082A34__%s__1A306BC5BD68E6B981DFC97842A19BD1__%s__CF1EDD21342EAA7BB31AB638026BF72F__%s__706934F22BB69837BF710D9AA9082A34__%s__FC1FB81E46441BD713D7002B9B3F261A__%s__1C004D06630578E7349964CCCCDCFDBA__%s",
                                        matchedName, matchedValue, relation, existingName, existingValue, serviceRequest, client);
                                // A disposed session is reset with Deployment.SDK, and the caller
                                // gets code 61 on the local tier. This check runs before the
                                // same-client test, so it applies whichever client is connecting.
                                if (slot.disposed) {
                                    client.reset(Disposable.DisposeMode.DISPOSE, Deployment.SDK,
                                            "__E90B8BC19C559A3E5AA285449D1D26A65498C254E6029EFA970D1594DB6BBD44__");
                                    responseBuilder = OutgoingMessage.Factory.forSession(responseFactory, serviceRequest);
                                    Tier tier = Tier.LOCAL;
                                    Integer code = 61;
                                    responseBuilder.setFailure(false,
                                            new AppError(null, null, null, 110, code, 0, null, "reconnect required",
                                                    null, null, tier, null, 11751));
                                    break handled;
                                }
                                // When the same client connects while its session is open, the
                                // outcome depends on the host. If the host is not busy, the old
                                // session is reset with Deployment.POS and code 62 is returned. If
                                // it is busy, the session is kept and code 63 is returned. Both
                                // replies carry an "already connected" error on the remote tier. A
                                // different client falls past this block to the default false ACK.
                                if (sameClient) {
                                    int code;
                                    if (!sessionHost.getState().getBusy()) {
                                        client.reset(Disposable.DisposeMode.DISPOSE, Deployment.POS,
                                                "__E05418BAF1B71A421EF3CED61EDF69C9940474428A1670F4D03E2D97B5AA5A9E__");
                                        code = 62;
                                    } else {
                                        code = 63;
                                    }
                                    responseBuilder = OutgoingMessage.Factory.forSession(responseFactory, serviceRequest);
                                    Tier tier = Tier.REMOTE;
                                    Integer failureCode = code;
                                    responseBuilder.setFailure(false,
                                            new AppError(null, null, null, 110, failureCode, 0, null, "already connected",
                                                    null, null, tier, null, 11751));
                                    break handled;
                                }
                            } else {
                                // A new session is negotiated only when the host has an app handle
                                // and app switching is enabled. Otherwise the request is just
                                // logged at level 4 and gets the default false ACK.
                                if (sessionHost.getAppState().getHandle() != null && sessionHost.getSettings().isAppSwitchEnabled()) {
                                    Config config = client.config;
                                    Version serviceVersion = config.version;
                                    List serviceVersions = config.versions;
                                    Version requestedVersion = serviceRequest.getState();
                                    boolean requestedVersionSupported = serviceVersions.contains(requestedVersion);
                                    int comparison = requestedVersion.compareTo(serviceVersion);
                                    boolean requestedVersionListed = serviceVersions.contains(requestedVersion);
                                    // An unsupported requested version falls back to the nearest supported one:
                                    // the first higher one when older than ours, the last lower one when newer.
                                    Version negotiatedVersion;
                                    // Example: the listed versions are v3, v5, v7 in ascending
                                    // order and our version is v5. A request for v4 scans forward
                                    // past v3 and settles on v5; a request for v8 scans back from
                                    // the end and stops at v7. A request equal to our version is
                                    // kept even when unlisted. If no listed version lies on the
                                    // needed side, NoSuchElementException escapes fail and no
                                    // reply is sent.
                                    if (comparison != 0 && !requestedVersionListed) {
                                        if (comparison < 0) {
                                            Iterator iterator = serviceVersions.iterator();
                                            do {
                                                if (!iterator.hasNext()) {
                                                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                                                }
                                                negotiatedVersion = (Version) iterator.next();
                                            } while (negotiatedVersion.compareTo(requestedVersion) <= 0);
                                        } else {
                                            ListIterator iterator = serviceVersions.listIterator(serviceVersions.size());
                                            do {
                                                if (!iterator.hasPrevious()) {
                                                    throw new NoSuchElementException("List contains no element matching the predicate.");
                                                }
                                                negotiatedVersion = (Version) iterator.previous();
                                            } while (negotiatedVersion.compareTo(requestedVersion) >= 0);
                                        }
                                    } else {
                                        negotiatedVersion = requestedVersion;
                                    }
                                    // The platform string comes from the request bundle,
                                    // defaulting to "UNKNOWN". It is both logged and handed to the
                                    // new session.
                                    String platform = (String) BundleAccessors.BundleKeys.readStringFromBundle(BundleAccessors.instance, serviceRequest, "UNKNOWN", 2);
                                    RichLogger logger = client.logger;
                                    int severity;
                                    if (!Intrinsics.areEqual(requestedVersion, negotiatedVersion)) {
                                        severity = 5;
                                    } else {
                                        severity = 4;
                                    }
                                    // Formatting is skipped unless the level is loggable. A
                                    // StructuredMessage goes to logRecord and any other non-null
                                    // message goes to logValue; the same pattern repeats for each
                                    // leveled log below.
                                    if (logger != null && logger.isLoggable(severity)) {
                                        LogMessage logMessage = logger.format(new Object[]{negotiatedVersion, requestedVersion, serviceVersion, serviceVersions, platform},
                                                "__90B39A1C872BC188AF76369A29001BBB2FE126FFB78935549BB1C8BA72AC24D6__%s__0BF60FA574D277421D88FEA9D426DD4D__%s__0B88732D6EEE3B89BF729B16DCB3A0A3__%s__B88C52EB2096C9DAEE8AAFF09B105BB6__%s__299A3182564AB4BF21923C4633FEC187__%s__2D018A3188D2090F83E21F4657FA1963__");
                                        if (logMessage instanceof StructuredMessage) {
                                            logger.logRecord(severity, logMessage, logger.getPrefix());
                                        } else if (logMessage != null) {
                                            logger.logValue(severity, logMessage, logger.getPrefix());
                                        }
                                    }
                                    OutgoingMessage.Factory factory = responseFactory;
                                    SessionHost host = factory.context;
                                    BundleCodec codec = factory.bundles;
                                    IdPair requestId = serviceRequest.getId();
                                    // This reply is built directly rather than through forSession,
                                    // so it is tagged with the negotiated version while reusing
                                    // the factory's host and codec.
                                    responseBuilder = new OutgoingMessage(host, codec, requestId, negotiatedVersion);
                                    responseBuilder.session = serviceRequest;
                                    // Session info is derived from the request and the host's app
                                    // handle; its valid flag decides between opening a session and
                                    // reporting why the request was rejected.
                                    SessionInfoFactory.SessionInfo match = dispatcher.create(serviceRequest, sessionHost.getAppState().getHandle());
                                    AppError failure;
                                    if (match.valid) {
                                        // An UNSUPPORTED terminal state refuses every valid
                                        // connect with code 150 on the local tier. The reason
                                        // names the host app's title and version, read from the
                                        // state owner, which must be a ClientInfo.
                                        if (sessionHost.getState() == TerminalState.UNSUPPORTED) {
                                            Describable stateOwner = sessionHost.getStateOwner();
                                            client.logger.log(6,
                                                    "__4E0915E4FC452BCE6C9AE18ADA8177A7E1C015A77FB21B98C920FD2BDA1BDA0754DF18CB20A827E564725E179343D583__%s__1C004D06630578E7349964CCCCDCFDBA__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s",
                                                    stateOwner, messenger, serviceRequest, client);
                                            Tier tier = Tier.LOCAL;
                                            FailureCategory category = FailureCategory.APP;
                                            ClientInfo clientInfo = (ClientInfo) stateOwner;
                                            String reason = androidx.activity.g_2.b("!", clientInfo.getAppTitle(), " ", clientInfo.getAppVersion());
                                            Integer code = 150;
                                            responseBuilder.setFailure(false,
                                                    new AppError(null, null, category, 200, code, 0, null, reason, null, null,
                                                            tier, null, 11747));
                                        } else {
                                            ErrorDetails appDetails = match.requireDetails();
                                            // The connecting app's status must be at least the
                                            // cliVersion held by the host's ClientInfo. A lower
                                            // status is refused with code 150 on the remote tier,
                                            // with the app's title and status as the reason.
                                            if (appDetails.status.compareTo((version.Version) ((ClientInfo) sessionHost.getStateOwner()).cliVersion.getValue()) >= 0) {
                                                String label = serviceRequest.getLabel();
                                                Version originVersion = client.config.version;
                                                // The new session keeps the negotiated, requested
                                                // and origin versions. It is started with
                                                // Deployment.POS and recorded in the client's
                                                // sessionHolder.
                                                Dispatcher.Client2 session = client.new Client2(label, messenger, negotiatedVersion, requestedVersion, originVersion, match, platform);
                                                session.handleIntent(Deployment.POS, null);
                                                ObservedTimedValue.record(client.sessionHolder, session);
                                                Config clientConfig = client.config;
                                                // The config version only moves when the negotiated
                                                // version is listed. The one unlisted case is a
                                                // request equal to our own version, which
                                                // config.version already holds.
                                                if (clientConfig.versions.contains(negotiatedVersion)) {
                                                    clientConfig.version = negotiatedVersion;
                                                }
                                                RichLogger sessionLogger = client.logger;
                                                if (sessionLogger != null && sessionLogger.isLoggable(4)) {
                                                    LogMessage logMessage;
                                                    if (!Intrinsics.areEqual(negotiatedVersion, serviceVersion)) {
                                                        logMessage = sessionLogger.format(new Object[]{negotiatedVersion, serviceVersion, messenger, serviceRequest, this},
                                                                "__392517C6DBE4BB1BF586EF268BB47E6B2FEE3F6C8D40833920603B3D06BE2A57576A65AC160D3A09F92605781F7E1A46__%s__19EB6B586CF375E9E8E3FD110CB47520__%s__1C004D06630578E7349964CCCCDCFDBA__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s");
                                                    } else {
                                                        logMessage = sessionLogger.format(new Object[]{messenger, serviceRequest, this},
                                                                "__392517C6DBE4BB1BF586EF268BB47E6BAA22BBAEB789F4C1EBDF0D29D8E7847A__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s");
                                                    }
                                                    if (logMessage instanceof StructuredMessage) {
                                                        sessionLogger.logRecord(4, logMessage, sessionLogger.getPrefix());
                                                    } else if (logMessage != null) {
                                                        sessionLogger.logValue(4, logMessage, sessionLogger.getPrefix());
                                                    }
                                                }
                                                // The reply returns the new connection's id; a later
                                                // PING passes only when its label equals the current
                                                // session's connection id.
                                                responseBuilder.setPayload(session.connection.id);
                                            } else {
                                                client.logger.log(6,
                                                        "__C49E5F2D8E50AFEB0B72F8D56FCEA096C2AE1CB7981EB405C55A519A9554BF26106CC8F83EF3950D4CC57AF02E30BBA09EF55A61BC4FE8A842F32351C3CBAC29__%s__1C004D06630578E7349964CCCCDCFDBA__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s",
                                                        appDetails, messenger, serviceRequest, client);
                                                Tier tier = Tier.REMOTE;
                                                FailureCategory category = FailureCategory.APP;
                                                String reason = "!" + appDetails.title + " " + appDetails.status;
                                                Integer code = 150;
                                                failure = new AppError(null, null, category, 200, code, 0, null, reason, null, null,
                                                        tier, null, 11747);
                                                responseBuilder.setFailure(false, failure);
                                            }
                                        }
                                    } else {
                                        // A rejected match reports a failure with no code when the
                                        // requested version was listed. Otherwise it reports code
                                        // 151, naming the requested and listed versions. So a
                                        // request that only got a usable version through fallback
                                        // still reports the version mismatch.
                                        if (requestedVersionSupported) {
                                            client.logger.log(6,
                                                    "__6590CE38083AE971470C61E7F5E67483DB9485668CB8B9C681B3B5BE6A89E540__%s__1C004D06630578E7349964CCCCDCFDBA__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s",
                                                    match, messenger, serviceRequest, client);
                                            Tier tier = Tier.REMOTE;
                                            FailureCategory category = FailureCategory.APP;
                                            String reason = "!" + match;
                                            failure = new AppError(null, null, category, 100, null, 0, null, reason, null, null, tier,
                                                    null, 11763);
                                        } else {
                                            client.logger.log(6,
                                                    "__FA63A3DA231A7A5E800F163517B07DDD47CEF7EE911CFC65F6147AD574E86579__%s__F29E52B4BF845026A4A7D1700F47DD0C__%s__1C004D06630578E7349964CCCCDCFDBA__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s",
                                                    requestedVersion, serviceVersions, messenger, serviceRequest, client);
                                            Tier tier = Tier.REMOTE;
                                            FailureCategory category = FailureCategory.APP;
                                            String reason = requestedVersion + " != " + serviceVersions;
                                            Integer code = 151;
                                            failure = new AppError(null, null, category, 480, code, 0, null, reason, null, null, tier,
                                                    null, 11747);
                                        }
                                        responseBuilder.setFailure(false, failure);
                                    }
                                    break handled;
                                }
                                // Reached when no session is open and app switching is
                                // unavailable: the request is only logged, then gets the default
                                // false ACK.
                                RichLogger logger = client.logger;
                                if (logger != null && logger.isLoggable(4)) {
                                    LogMessage logMessage = logger.format(new Object[]{messenger, serviceRequest, client},
                                            "__1AB3DC8CC21F38B34863FDBFF41E3EB1298A92F6C1EC7747883365B9495168E49B44691709F0CFF0C49F54F6D2D356FA__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s");
                                    if (logMessage instanceof StructuredMessage) {
                                        logger.logRecord(4, logMessage, logger.getPrefix());
                                    } else if (logMessage != null) {
                                        logger.logValue(4, logMessage, logger.getPrefix());
                                    }
                                }
                            }
                            // Default connect reply, an ACK with a false payload. It is used when
                            // a different client connects while a session is open, and when no
                            // session is open but app switching is unavailable.
                            responseBuilder = OutgoingMessage.Factory.forSession(responseFactory, serviceRequest);
                            Boolean accepted = Boolean.FALSE;
                            OutgoingMessage.MessageState status = OutgoingMessage.MessageState.ACK;
                            responseBuilder.payload = accepted;
                            responseBuilder.status = status;
                        }
                    } else {
                        String connectionId = null;
                        // A disconnect first cancels anything pending for this messenger. The
                        // current session is reset only if it belongs to the same messenger, and
                        // the cause's message, when present, replaces the bundle reason. A
                        // disconnect from another messenger is just logged at level 5. No reply is
                        // sent in any case.
                        if (Intrinsics.areEqual(messageId, PriorityZeroCodes.PriorityZeroCodesValues.DISCONNECT)) {
                            MessengerClient messengerClient = client.connection;
                            if (messengerClient != null) {
                                messengerClient.bridge.cancelPending(messenger);
                            }
                            String reason = (String) BundleAccessors.BundleKeys.readStringFromBundle(BundleAccessors.instance, serviceRequest, "no reason", 2);
                            Dispatcher.Client2 current = client.currentSlot();
                            if (current != null) {
                                if (Intrinsics.areEqual(current.messenger, messenger)) {
                                    client.logger.logThrowable(4, cause,
                                            "__94CDB9B7AD1E87F41FA1E435954D3FF43F28D3A025D2E198A046AA29C434EB8B__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                                            reason, messenger);
                                    Disposable.DisposeMode mode = Disposable.DisposeMode.DISPOSE;
                                    Deployment deployment = Deployment.POS;
                                    if (cause != null) {
                                        String message = cause.getMessage();
                                        if (message != null) {
                                            reason = message;
                                        }
                                    }
                                    client.reset(mode, deployment, reason);
                                    return;
                                }
                                client.logger.logThrowable(5, cause,
                                        "__68E3946E5D51D56009CB85B00A39A6396AAC4820B9D6F7BEC466114BF044A5B2910B57335C9217D127C174CAA624157B__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                                        reason, messenger);
                            }
                            return;
                        }
                        // Every id other than connect and disconnect passes through resolveError
                        // first. A non-null code in the returned pair becomes a failure naming the
                        // invalid field. Even an IGNORED id then gets this reply, because the
                        // IGNORED check only runs when validation finds nothing.
                        Pair validation = client.resolveError(serviceRequest, cause, this);
                        Integer errorCode = (Integer) validation.getFirst();
                        String invalidField = (String) validation.getSecond();
                        Object failure;
                        if (errorCode != null) {
                            responseBuilder = OutgoingMessage.Factory.forSession(responseFactory, serviceRequest);
                            String reason = "invalid " + invalidField;
                            Tier tier = Tier.LOCAL;
                            failure = new AppError(null, null, null, 490, errorCode, 0, null, reason, null, null, tier, null, 11751);
                            responseBuilder.setFailure(false, failure);
                        } else {
                            // The request's enabled flag marks PING and LOG replies as fresh.
                            boolean localState = BundleCodec.readEnabledFlag(serviceRequest);
                            // A PING answers with the current session's connection id, or null
                            // when no session is open. It fails when the request label differs
                            // from that id, so any non-null label sent without a session fails.
                            if (Intrinsics.areEqual(messageId, PriorityZeroCodes.PriorityZeroCodesValues.PING)) {
                                Dispatcher.Client2 current = client.currentSlot();
                                Connection connection;
                                if (current != null) {
                                    connection = current.connection;
                                } else {
                                    connection = null;
                                }
                                if (connection != null) {
                                    connectionId = connection.id;
                                }
                                responseBuilder = OutgoingMessage.Factory.forSession(responseFactory, serviceRequest);
                                responseBuilder.setPayload(connectionId);
                                if (localState) {
                                    responseBuilder.setFresh(true);
                                }
                                if (!Intrinsics.areEqual(serviceRequest.getLabel(), connectionId)) {
                                    responseBuilder.setFailure(false, androidx.activity.g_2.b("not pingable: ", serviceRequest.getLabel(), " != ", connectionId));
                                }
                            } else if (Intrinsics.areEqual(messageId, PriorityZeroCodes.PriorityZeroCodesValues.LOG)) {
                                // The LOG payload may be a single value or an array. Each element
                                // is written separately to the host logger at level 4, and the
                                // reply is an ACK with a true payload.
                                Object payload = BundleAccessors.BundleKeys.readStringFromBundle(BundleAccessors.instance, serviceRequest, null, 3);
                                if (payload instanceof Object[]) {
                                    for (Object item : (Object[]) payload) {
                                        sessionHost.getLogger().log(4, "%s", item);
                                    }
                                } else if (payload != null) {
                                    sessionHost.getLogger().log(4, "%s", payload);
                                }
                                responseBuilder = OutgoingMessage.Factory.forSession(responseFactory, serviceRequest);
                                if (localState) {
                                    responseBuilder.setFresh(true);
                                }
                                Boolean accepted = Boolean.TRUE;
                                OutgoingMessage.MessageState status = OutgoingMessage.MessageState.ACK;
                                responseBuilder.payload = accepted;
                                responseBuilder.status = status;
                            } else {
                                // IGNORED ids get no reply at all; any other unmatched id gets a
                                // failure that quotes the request.
                                if (Intrinsics.areEqual(messageId, PriorityZeroCodes.PriorityZeroCodesValues.IGNORED)) {
                                    return;
                                }
                                responseBuilder = OutgoingMessage.Factory.forSession(responseFactory, serviceRequest);
                                failure = "feature unavailable, sorry: " + serviceRequest;
                                responseBuilder.setFailure(false, failure);
                            }
                        }
                    }
                }
                // This is the single send point; every branch above either assigned
                // responseBuilder or returned early.
                client.sendRequest(responseBuilder, false);
            }
        }
    }

    @Override
    public final String toString() {
        // Shows the code set and the origin version, which is read afresh from the request queue
        // each time.
        return FontUtils.toDebugString(this, new Object[]{this.responseCode, getOrigin()}, false);
    }

    @Override
    public final OutgoingMessage.Factory getFactory() {
        return this.responseFactory;
    }

    @Override
    public final BundleCodec getBundles() {
        return this.bundleCodec;
    }

    @Override
    public final SessionInfoFactory getDispatcher() {
        return this.dispatcher;
    }

    /**
     * Returns the PriorityZeroCodes instance held in responseCode.
     */
    @Override
    public final CodeSet getLogger() {
        return responseCode;
    }

    /**
     * Casts the request queue to Config on each call, so the result follows that config's current
     * version field.
     */
    @Override
    public final Version getOrigin() {
        return ((Config) requestQueue).version;
    }
}
