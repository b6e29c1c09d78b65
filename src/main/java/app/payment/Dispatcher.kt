/*
 * Owns one messenger connection and at most one POS session, and routes traffic between them and
 * the per-channel handlers. bind creates or reuses the MessengerClient under the dispatcher's lock
 * and returns its binder. send and sendRequest post envelopes onto the host runner. Messages and
 * errors that come back go through handleFailure, which passes them to the handler for the
 * message's channel through deliver. The shared mutable state is the connection field, the
 * disposing flag, the handler map and sessionHolder, whose Client2 only reset clears. Teardown
 * runs dispose, which sends an error payload and then calls closeConnection; that fails pending
 * calls and ends with reset.
 */
package app.payment

import android.content.Intent
import android.os.IBinder
import android.os.Messenger
import android.os.PersistableBundle
import app.bundle.Bundles
import app.connect.Config as ConnectConfig
import app.channel.Envelope
import app.channel.Envelopes
import app.common2.Named
import app.common2.ObservedTimedValue
import app.config.PriorityZeroCodes.PriorityZeroCodesValues as Codes
import app.config.BundleAccessors as Item
import app.config.Keys
import app.connect.ServiceRequest as Bound
import app.connect.CallOptions
import app.connect.IdPair as MessageId
import app.connect.MessengerClient
import app.connect.NetworkException
import app.connect.Version as Protocol
import app.connect.ServiceRequest as Recipient
import app.connect.ServiceException
import app.connect.TimeoutResult
import app.context.SdkContextImpl
import app.context.SessionHost
import app.core.Disposable
import app.core.Disposable.DisposeMode as DisposeType
import app.core.IntentHandler
import app.error.AppError
import app.feature.FeatureMonitor
import app.font.FontUtils
import app.layout.CoreUtils
import app.log.LogMessage
import app.log.RichLogger
import app.log.RichLogger as LoggerFactory
import app.metrics.Metric
import app.payment2.Deployment
import app.payment2.Tier
import app.settings.FeatureToggleImpl
import app.tag.LanguageTag
import app.tag.Tag
import app.tag.TagGenerator
import app.tag.TagProvider
import app.telemetry.Metrics
import config.flow.PaymentHandler as FlowMapper
import kotlinx.coroutines.Job
import link.Connection
import transaction.PaymentHandler
import app.payment.OutgoingMessage as ResponseBuilder
import app.payment.MessageHost as Handler
import app.payment.DisconnectFunction as ConnectionFactory
import app.payment.FailureHandler as ResponseHandler
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Binds POS clients to the messenger connection and routes responses to the per-channel handlers.
 */
class Dispatcher(context: SdkContextImpl) : Disposable {
    /**
     * Set in the callback of dispose's error payload to whether the dispose reason is terminating.
     * While it is true, bind refuses every bind. It makes handleFailure use DISPOSE instead of
     * PURGE, and it lets closeConnection clear the handler map. isEnabled reports this flag.
     */
    @JvmField var disposing = false
    /**
     * Replaced only inside bind's synchronized(this) block and set to null at the end of
     * closeConnection. Every other method copies it into a local once, so a later null or
     * replacement doesn't affect a call that is already running.
     */
    @JvmField var connection: MessengerClient? = null
    @JvmField val host: SessionHost = context
    @JvmField val log: RichLogger = (context.loggers() as LoggerFactory).create("msg")
    /** The dispatcher's logger, as the handlers name it. */
    @JvmField val logger: RichLogger = log
    /**
     * Used only by warnIfSlow, so slow-delivery warnings can be turned on or off apart from the
     * main "msg" logger.
     */
    @JvmField val auxLog: RichLogger = (context.auxLoggers() as LoggerFactory).create("msg")
    /**
     * Holds the current Client2 together with a timestamp and a count. dispose reads the timestamp
     * under holder.lock to work out the session's age in seconds. reset clears all three fields
     * under the same lock.
     */
    @JvmField val sessionHolder = ObservedTimedValue<Client2>()
    /**
     * Linked to the current MessengerClient's binder when bind creates a client. It is unlinked
     * when bind replaces that client and again in closeConnection.
     */
    @JvmField val deathRecipient = BinderDeathWatcher(this)
    @JvmField val config: ConnectConfig
    /**
     * Maps a channel number to its handler. obtainHandler fills it lazily and replaces stale
     * entries. It is a concurrent map because handleFailure and closeConnection iterate copies of
     * its values while other paths may add entries.
     */
    @JvmField val handlers: ConcurrentHashMap<Int, Handler>

    init {
        val connectionHolder = ConnectHost(this)
        // The newest protocol is the version the config advertises. The set below keeps every
        // version from 9 down to 1 as supported.
        val latest = ConnectConstants.PROTOCOL_9
        val protocol = latest.version
        val supported = setOf(
            latest,
            ConnectConstants.PROTOCOL_8,
            ConnectConstants.PROTOCOL_7,
            ConnectConstants.PROTOCOL_6,
            ConnectConstants.PROTOCOL_5,
            ConnectConstants.PROTOCOL_4,
            ConnectConstants.PROTOCOL_3,
            ConnectConstants.PROTOCOL_2,
            ConnectConstants.PROTOCOL_1
        )
        // obtainHandler compares the generation of this config with each cached handler's
        // generation to decide whether the handler can be reused.
        config = ConnectConfig(protocol, connectionHolder, supported)
        handlers = ConcurrentHashMap()
    }

    /**
     * Sends [request] over the current connection; without session or connection [onSent] gets null at once.
     */
    fun send(request: ResponseBuilder, timeout: Long? = null, onSent: ((CallOptions?) -> Unit)? = null) {
        // Session and connection are each read once, so the check and the posted work use the same
        // snapshot. The posted sendRequest still reads the connection again on its own.
        val session = getSession()
        val client = connection
        val notSent: Boolean
        if (session != null && client != null) {
            // The runner label is the request id followed by "=>". sendRequest then posts a second
            // action labelled "<=" plus the id, so the envelope leaves two runner hops after this
            // call. onSent gets null even when sendRequest returns false or null.
            host.runner().post(request.id().toString() + "=>") {
                sendRequest(request, true)
                onSent?.invoke(null)
            }
            notSent = false
        } else {
            notSent = true
        }
        if (notSent && onSent != null) {
            onSent(null)
        }
    }

    /**
     * Two paths. A ServiceException means the whole connection failed: every handler gets a
     * synthetic CLOSE and is disposed, then the session is reset. Any other error concerns one
     * message. It is delivered to the handler for its id's channel, or only logged when there is
     * no id, or when it has no replyTo and is a NetworkException already marked handled.
     */
    fun handleFailure(id: MessageId?, message: Bound?, error: Exception?) {
        if (error is ServiceException) {
            // The tier picked from error.remote sets the deployment passed to handler disposal and
            // reset: SDK when that tier's local flag is set, POS otherwise.
            val deployment = if ((if (error.remote) Tier.REMOTE else Tier.LOCAL).local) {
                Deployment.SDK
            } else {
                Deployment.POS
            }
            // The dispatcher being mid-dispose turns the handler and session teardown into
            // DISPOSE. Otherwise it is a PURGE.
            val type = if (disposing) DisposeType.DISPOSE else DisposeType.PURGE
            // Iterates a snapshot of the values, so handlers that obtainHandler adds or replaces
            // during delivery are not visited in this pass.
            for (handler in ArrayList(handlers.values)) {
                // Each handler's own factory builds a CLOSE message addressed to that handler's
                // descriptor channel. config.buildMessage wraps it so deliver treats it like a
                // received message carrying the ServiceException.
                val response = handler.factory.create(MessageId.of(Codes.CLOSE, handler.descriptor().channel()))
                deliver(handler, response.id(), config.buildMessage(response.id(), response.extras()), error)
                (handler as? Disposable)?.dispose(type, deployment)
            }
            reset(type, deployment, error.message)
            // The map is cleared only for a terminating type. After a PURGE the disposed handlers
            // stay mapped until obtainHandler finds them disposed and replaces them.
            if (type.isTerminating()) {
                handlers.clear()
            }
        } else {
            if (id != null) {
                // A message that names a replyTo is always delivered, whatever the error type.
                if (message?.replyTo() != null) {
                    deliver(obtainHandler(id.channel), id, message, error)
                    return
                }
                val network = error as? NetworkException
                // Without replyTo, the message is still delivered unless the error is a
                // NetworkException whose handled flag is set. Such an error falls through to the
                // log below.
                if (!(network != null && network.handled)) {
                    deliver(obtainHandler(id.channel), id, message, error)
                    return
                }
            }
            val verbose = log
            // format may return a LogMessage, another entry, or null. The branches emit the first
            // two differently and emit nothing for null. The same pattern recurs in warnIfSlow and
            // Client2.
            if (verbose.isLoggable(2)) {
                val entry = verbose.format(
                    arrayOf<Any?>(message, error),
                    "__2FF7A13A8A1D7A8BDF18288FB75C2075AF86EB990D4ACDAF9B6A157C7CA20A83__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s"
                )
                if (entry is LogMessage) {
                    verbose.emitMessage(2, entry, verbose.destination())
                } else if (entry != null) {
                    verbose.emitEntry(2, entry, verbose.destination())
                }
            }
        }
    }

    fun sendPayload(payload: Any?, recipient: Recipient? = null, onSent: ((CallOptions?) -> Unit)? = null) {
        // Channel 0 is neither 10 nor 20, so obtainHandler supplies a ConnectHandler. Its factory
        // builds a FAILURE-coded message carrying the payload and the optional recipient. The
        // message is sent without a timeout.
        val builder = obtainHandler(0).factory.create(Codes.FAILURE)
        builder.setPayload(false, payload)
        builder.setRecipient(recipient)
        send(builder, null, onSent)
    }

    override fun isEnabled(): Boolean {
        return disposing
    }

    /**
     * Three gates run in order. First, any payment, receipt or terminal listener still registered
     * blocks the dispose. Second, an ANDROID-context dispose within 120 seconds of the session
     * being stored is ignored. Otherwise an AppError is sent and the connection is closed in the
     * send callback.
     */
    override fun dispose(reason: DisposeType, context: Deployment?) {
        val active = ArrayList<String>()
        val payments = host.payments().paymentListeners().registry
        // Each registry's size is read under that registry's own lock. The owning component's
        // string form is collected only so the log can name what is still listening.
        val paymentCount = synchronized(payments.lock) { payments.items.size }
        if (paymentCount > 0) active.add(host.payments().toString())
        val receipts = host.receipts().receiptListeners().registry
        val receiptCount = synchronized(receipts.lock) { receipts.items.size }
        if (receiptCount > 0) active.add(host.receipts().toString())
        val terminals = host.terminals().terminalListeners().registry
        val terminalCount = synchronized(terminals.lock) { terminals.items.size }
        if (terminalCount > 0) active.add(host.terminals().toString())
        if (active.isNotEmpty()) {
            // Refuse to dispose while listeners are still registered.
            log.logException(
                if (context == Deployment.ANDROID) 5 else 6,
                IllegalStateException("!" + reason),
                "__6A47530EED1447961A83AE0AC5235204D3300141E036593C5FCD27AC7C94DA708F53EDED96341892A1197318E41DD79980FD95C9AB1495D89F5B0C9301B1A355__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                context,
                reason,
                active,
                this
            )
            return
        } else if (context == Deployment.ANDROID) {
            val holder = sessionHolder
            val unit = TimeUnit.SECONDS
            // An Android-side dispose shortly after a session was stored is ignored.
            val tooSoon = { _: ObservedTimedValue<Client2>, _: Long, age: Long, _: Client2?, _: Int ->
                var blocked = true
                if (age <= 120L) {
                    log.logException(
                        5,
                        IllegalStateException("!" + reason.toString() + " (" + age + "s)"),
                        "__6A47530EED1447961A83AE0AC5235204B434D39A145165599819F9A55FA7FDC4A9909D6343C9830562CF9A40365F77687248ACA26EBB38ED1B4D04515729D6D6__%d__8EF57917663487B548627245D4C9C1BC__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                        age,
                        reason,
                        this
                    )
                } else {
                    blocked = false
                }
                blocked
            }
            // Evaluated under holder.lock so the timestamp and value belong together. A null
            // timestamp, meaning no session was stored or reset already ran, yields null and does
            // not block.
            val limit: Boolean? = synchronized(holder.lock) {
                val stamp = holder.timestamp
                if (stamp != null) {
                    val since = stamp.toLong()
                    tooSoon(
                        holder,
                        since,
                        unit.convert(System.currentTimeMillis() - since, TimeUnit.MILLISECONDS),
                        holder.value,
                        holder.count
                    )
                } else {
                    null
                }
            }
            // Only true returns early. Null (no timestamp) and false (older than 120 s) both
            // continue to the error payload.
            if (limit == true) return
        }
        // Sub-code 501 is picked for LOGOUT and 505 for every other reason. The tier is REMOTE for
        // a POS context and LOCAL otherwise. The reason's string form is carried along.
        val error = AppError(
            null,
            null,
            null,
            490,
            if (reason == DisposeType.LOGOUT) 501 else 505,
            0,
            null,
            reason.toString(),
            null,
            null,
            if (context == Deployment.POS) Tier.REMOTE else Tier.LOCAL,
            null, 11751
        )
        // send calls back in both of its paths: after sendRequest has run on the runner, or at
        // once when there is no session or connection. So the close happens even when nothing
        // could be sent. disposing is set first so closeConnection sees it when it decides whether
        // to clear handlers.
        sendPayload(error) { _ ->
            disposing = reason.isTerminating()
            closeConnection(reason, context, "__14B3C10FF7821F1DF5A37CDD6097A595__")
        }
    }

    /**
     * Returns the binder a client should use, or null. It returns null when the extras hold no
     * URI, when the dispatcher is disposing, or when a live session already exists on an available
     * connection. A disposed session, or a live session on a missing or unavailable connection, is
     * closed first, and binding then goes ahead.
     */
    fun bind(extras: PersistableBundle?): IBinder? {
        var session = getSession()
        val client = connection
        val uri = Bundles.uri(extras)
        val caller = FontUtils.get(
            extras,
            Keys.Bundle.Caller.NAME
        ) as String?
        if (uri == null) {
            log.log(
                6, "__A904C5E5372CDE8FCA439D0C0A33D0FD61D43158A86916BF4CF905570D928D773258FF6B4E12D4C5DDAEEB093D098262__%s__1C004D06630578E7349964CCCCDCFDBA__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s", client ?: "?", session ?: "?", this
            )
            return null
        } else if (disposing) {
            log.log(
                5,
                "__A904C5E5372CDE8FCA439D0C0A33D0FDF9C28FAD0D057333B71349CDD1BFF6939F31592EB40F2D0FFF96A2D4EED7FB69A8FA94EAC029A9D6A123F3BB74CA82C3__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                uri,
                client ?: "?",
                session ?: "?",
                this
            )
            return null
        } else {
            // A session that was disposed but is still in the holder is torn down with PURGE from
            // the POS side. Binding then continues as if no session existed.
            if (session != null && session.isDisposed()) {
                log.log(
                    5,
                    "__A904C5E5372CDE8FCA439D0C0A33D0FDF9C28FAD0D057333B71349CDD1BFF6939F31592EB40F2D0FFF96A2D4EED7FB69A8FA94EAC029A9D6A123F3BB74CA82C3__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                    uri,
                    client ?: "?",
                    session,
                    this
                )
                closeConnection(DisposeType.PURGE, Deployment.POS, "__E90B8BC19C559A3E5AA285449D1D26A65498C254E6029EFA970D1594DB6BBD44__")
                session = null
            } else if (session == null || (client != null && !client.isUnavailable())) {
                if (session != null && !session.isDisposed()) {
                    log.log(
                        5,
                        "__A904C5E5372CDE8FCA439D0C0A33D0FD95A06CD7A0330246582EFD6BD03C5362AE2A2932D053583F67483173917191A8AA75E158A8ADB47AC23DB7EA7520D5B0__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                        uri,
                        client,
                        session,
                        this
                    )
                    return null
                }
            } else {
                log.log(
                    6,
                    "__A904C5E5372CDE8FCA439D0C0A33D0FD95A06CD7A0330246582EFD6BD03C536267CC6BCE14E29EDEA68E6EF0A40066F5F6994AB919D810A49CD20AB918791A2649D1E8F2F00F5948720194145A5535DD__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                    uri,
                    client ?: "?",
                    session,
                    this
                )
                // The live session has lost its transport. DISPOSE ends it, and closeConnection's
                // reset removes it from the holder before a new client is created below.
                closeConnection(DisposeType.DISPOSE, Deployment.POS, "__54CEDCCFE5981EA05DBCA36CEC9AAEBEF45CCE7A54E76EFFCE8E6002BE602A26__")
                session = null
            }
            // Under the dispatcher's lock, so two concurrent binds can't both create a client. An
            // available existing client is reused. Otherwise the death recipient moves from the
            // old binder to the new one, and any exception from link or unlink is ignored.
            val current: MessengerClient = synchronized(this) {
                val existing = connection
                if (existing == null || existing.isUnavailable()) {
                    val oldBinder = existing?.binder2()
                    if (oldBinder != null) {
                        try {
                            oldBinder.unlinkToDeath(deathRecipient, 0)
                        } catch (e: Throwable) {
                        }
                    }
                    // Both helper objects receive this dispatcher. The new client is published to
                    // the field before the lock is released.
                    val created = MessengerClient(config, ConnectionFactory(this), ResponseHandler(this))
                    val newBinder = created.binder2()
                    if (newBinder != null) {
                        try {
                            newBinder.linkToDeath(deathRecipient, 0)
                        } catch (e: Throwable) {
                        }
                    }
                    connection = created
                    created
                } else {
                    existing
                }
            }
            log.log(
                4,
                "__C72C4D9D40A60B51CD194F53D1ACC09618C489C09CD5E5BAB594B78478747E8C__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                uri,
                current,
                session ?: "?",
                this
            )
            // The binder may be null when the client has none. bind then returns null even after
            // logging success.
            return current.binder2()
        }
    }

    /**
     * The reply form the POS-link tasks send with: the same send as [sendRequest], which posts the
     * envelope at once to the host runner.
     */
    fun sendRequestImmediate(builder: ResponseBuilder, cancelTagged: Boolean): Boolean? =
        sendRequest(builder, cancelTagged)

    /**
     * Returns null when there is no usable connection or the id is already handled. It returns
     * false when the builder has no message id, cancelling tagged calls first if asked. It returns
     * true once the send is posted; the envelope itself is built and sent later on the runner.
     */
    fun sendRequest(builder: ResponseBuilder, cancelTagged: Boolean): Boolean? {
        val conn = connection
        val id = builder.message
        if (conn == null || conn.isUnavailable()) {
            log.log(
                5,
                "__D79AEC4D711A4BD71A63A6A51CB8C98CB441A1A5E11B6200338B700A38690805672FC28D326C22C4D36FD820494A8699__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                builder,
                conn ?: "?",
                this
            )
            return null
        }
        if (id == null) {
            log.log(
                5,
                "__D79AEC4D711A4BD71A63A6A51CB8C98CB2298396C3D5E4283AAEC4C1B63287BDE513DA5B4515E5CAD87DB5E20A9B1FE4__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                builder,
                conn,
                this
            )
            if (cancelTagged) cancelByTag(builder.key())
            return false
        }
        if (!id.isHandled()) {
            // Runs on the runner, so the session attached to the builder is the one current when
            // the action runs, not when it was posted. The builder's protocol overrides the id's
            // protocol. Priority comes from the id's flags, and origin and route come from the
            // connection's codec.
            val action = {
                builder.attach(getSession())
                val extras = builder.extras()
                val requested = builder.protocol
                val codec = conn.codec
                val protocol = requested ?: id.protocol()
                val tag = id.tag()
                val connectConfig = codec as ConnectConfig
                val flags = Envelopes.flagsFor(protocol, extras, 0)
                val origin = connectConfig.origin
                val messageId = id.id
                val priority = id.flags().value
                val options = CallOptions(priority, true)
                val route = connectConfig.route(id.id)
                conn.send(
                    Envelope(flags, protocol, origin, tag, messageId, options, route, extras, null),
                    id.replyTo(),
                    "__4D7C73793FF1E42A7BF3579BE9291B78__ " + id
                )
                if (builder.listener != null) {
                    // Tracked only when the builder has a listener.
                    host.requestTracker().track(builder, null, false)
                }
            }
            host.runner().post("<=" + builder.id(), action)
            // Runs now, before the posted action has sent anything, so it removes calls already
            // pending under the builder's key.
            if (cancelTagged) cancelByTag(builder.key())
            return true
        }
        log.log(
            5,
            "__D79AEC4D711A4BD71A63A6A51CB8C98C31989BF15E56E20D33690BB1C606FA504D3AC6387528CFF6255F6BC30C6B9A04__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
            builder,
            conn,
            this
        )
        return null
    }

    /**
     * Returns a code and a stage; a null code means the message checks out. With a message: a
     * CLOSE without replyTo gives null; no session keeps 500; a replyTo that isn't the session's
     * messenger gives 510; a protocol mismatch gives 520 with stage "protocol"; an environment
     * mismatch gives 530; a supported SessionInfo gives null; otherwise 540. Example: matching
     * messenger but a different protocol yields (520, "protocol").
     */
    fun resolveError(message: Bound?, e: Exception?, handler: Handler): Pair<Int?, String> {
        val session = getSession()
        var code: Int? = 500
        var stage = "client"
        if (message != null) {
            if (message.replyTo() == null && message.id.code == Codes.CLOSE.code) {
                code = null
            } else if (session == null) {
                log.log(
                    6, "__A4EA3BA458E4EC90EC2051E720DB50261F05E67D8C9B061F60C926D260CECD67__%s", message
                )
            } else if (session.messenger != message.replyTo()) {
                log.log(
                    6, "__D1F3F5C0B0DA70632E4BEC901063A66EA6989FF812164626E16C1CBB01EC46F7__%s__F29E52B4BF845026A4A7D1700F47DD0C__%s", message, session
                )
                code = 510
            } else if (message.protocol() != session.protocol) {
                log.log(
                    6, "__375316F396C741B3D4A9766154D78A7565D5026B2C965FC2F58ADBD572D18430__%s__F29E52B4BF845026A4A7D1700F47DD0C__%s", message.protocol(), session.protocol
                )
                code = 520
                stage = "protocol"
            } else {
                val expected = session.environment
                val factory = handler.sessionInfo()
                message.protocol()
                if (expected != factory.from(message, null)) {
                    val current = session.environment
                    val parser = handler.sessionInfo()
                    message.protocol()
                    log.log(
                        6, "__18438749864F554B85696325F99C30552ECBBC203720713765DB2CAF165682F8__%s__F29E52B4BF845026A4A7D1700F47DD0C__%s", current, parser.from(message, null)
                    )
                    code = 530
                } else {
                    handler.sessionInfo()
                    val info = session.environment
                    if (info is SessionInfoFactory.SessionInfo && info.supported) {
                        code = null
                    } else {
                        log.log(
                            6, "__C7DAE08C1D5BE15244B27E551FDFD357616F5644FFFC7801E0C016C388CD2CE0__%s", session.environment
                        )
                        code = 540
                    }
                }
            }
        } else if (e is TimeoutResult && session == null) {
            log.logException(
                6, e, "__A4EA3BA458E4EC90EC2051E720DB50261F05E67D8C9B061F60C926D260CECD67__%s", e
            )
        } else {
            code = null
        }
        return Pair(code, stage)
    }

    /**
     * Reads the SENT time from the TIMING bundle inside the message extras. A missing bundle,
     * missing key or any exception while reading gives null, and no warning. The warning fires for
     * an age above 1500 ms: sent 2000 ms ago warns, exactly 1500 ms does not.
     */
    fun warnIfSlow(handler: Handler, message: Bound?) {
        handler.mapper()
        val extrasKey = Item.EXTRAS
        val timingKey = Keys.Bundle.TIMING
        val sent: Long? = if (message != null) {
            val timing = message.extra(extrasKey, timingKey)
            if (timing != null) {
                try {
                    message.protocol()
                    FontUtils.get(
                        timing as PersistableBundle,
                        Keys.Bundle.Timing.SENT
                    ) as Long?
                } catch (e: Exception) {
                    null
                }
            } else null
        } else null
        if (sent != null) {
            val age = System.currentTimeMillis() - sent
            val slowLog = auxLog
            if (age > 1500L && slowLog.isLoggable(5)) {
                val entry = slowLog.format(
                    arrayOf<Any?>(age, message, getSession()),
                    "__C3A47060B80917728E296805429D966D6266ADE2640DB2A6DA58E082CFC1A99E__%d__E8B2BADE44E3216530854E7BA8BDA25F__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s"
                )
                if (entry is LogMessage) {
                    slowLog.emitMessage(5, entry, slowLog.destination())
                } else if (entry != null) {
                    slowLog.emitEntry(5, entry, slowLog.destination())
                }
            }
        }
    }

    /**
     * Every delivery to a handler passes through here. A message that carries a failure has its
     * error replaced by the exception Failures builds from it. Anything thrown, including by
     * handler.fail, is logged and then sent back as a FAILURE payload to the message's recipient.
     */
    fun deliver(handler: Handler, id: MessageId, message: Bound?, e: Exception?) {
        try {
            warnIfSlow(handler, message)
            var error = e
            if (message is Item && message.failure() != null) {
                handler.mapper()
                error = Failures.toException(message)
            }
            handler.fail(this, id, message, error)
        } catch (t: Throwable) {
            log.logException(
                6, t, "__FC5E5037EF757452A25EE7D0565532BDF95C967EE5FE3C164AC9BC3F5092188A__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s", message, this
            )
            sendPayload(t, message?.recipient())
        }
    }

    /**
     * Runs after every connection teardown. The session's metric records the reason and is
     * disabled even if recording throws. A non-null reason is stored on the connection's
     * closeReason, then the session is disposed. The holder is cleared in every case. Coming from
     * closeConnection, the connection field is already null, so closeReason is set only on the
     * handleFailure path.
     */
    fun reset(reason: DisposeType, context: Deployment?, s: String?) {
        val session = sessionHolder.get()
        if (session != null) {
            val metric = session.posSession
            if (metric.isRecording()) {
                try {
                    metric.setString("pos_disconnect", s)
                } finally {
                    metric.setEnabled(false)
                }
            }
            if (s != null) {
                connection?.closeReason?.set(s)
            }
            session.dispose(reason, context)
        }
        val holder = sessionHolder
        synchronized(holder.lock) {
            holder.timestamp = null
            holder.value = null
            holder.count = 0
        }
    }

    /**
     * One POS session: the POS messenger, the negotiated and expected protocols, a fallback,
     * environment info and stickiness. It owns a SessionQueue, a "pos_session" metric, a tag and a
     * Connection named by that tag. handleIntent starts it and dispose ends it. binderDied closes
     * the whole dispatcher connection when the POS process dies.
     */
    inner class Client2(
        tagValue: String?,
        messenger: Messenger,
        protocol: Protocol?,
        expectedProtocol: Protocol?,
        fallback: Protocol?,
        info: SessionInfoFactory.SessionInfo,
        stickiness: String?
    ) : TagProvider, IntentHandler, Disposable, IBinder.DeathRecipient {
        /**
         * Started by handleIntent and cancelled and cleared by dispose.
         */
        @JvmField var connectionJob: Job? = null
        /**
         * Set once by dispose and never cleared. bind and toString read it to spot a session that
         * was disposed but is still held.
         */
        @JvmField var disposed = false
        @Volatile @JvmField var lastActivity: Long? = null
        @JvmField val messenger: Messenger
        @JvmField val protocol: Protocol?
        @JvmField val expectedProtocol: Protocol?
        @JvmField val fallback: Protocol?
        @JvmField val environment: SessionDescriptor
        @JvmField val stickiness: String?
        @JvmField val logger: RichLogger
        /**
         * Each session gets its own SessionQueue bound to this session and the dispatcher's host.
         */
        @JvmField val queue: SessionQueue
        /**
         * Created per session. reset disables it after recording the disconnect reason.
         */
        @JvmField val posSession: Metric
        @JvmField val tag: LanguageTag
        /** The connection the session holds: its id is the session tag the POS app pings with. */
        @JvmField val connection: Connection

        init {
            this.messenger = messenger
            this.protocol = protocol
            this.expectedProtocol = expectedProtocol
            this.fallback = fallback
            environment = info
            this.stickiness = stickiness
            logger = log
            queue = SessionQueue(host, this)
            posSession = Metrics.create("pos_session", CoreUtils.getEnabledOrNull(host))
            // The supplied tag value is kept only when it is non-null, the protocol equals the
            // expected protocol, and the value contains ":" plus the string form of
            // Deployment.POS. Example: a non-null value with a differing protocol is ignored, and
            // a fresh named tag is generated.
            val sameProtocol = protocol == expectedProtocol
            tag = if (tagValue != null && sameProtocol) {
                val prefix = ":" + Deployment.POS
                if (tagValue.indexOf(prefix) != -1) {
                    TagGenerator.create(tagValue)
                } else {
                    TagGenerator.createNamed(Deployment.POS.name)
                }
            } else {
                TagGenerator.createNamed(Deployment.POS.name)
            }
        }

        /**
         * Initializer blocks run in declaration order, so tag is already assigned when the
         * Connection takes its name.
         */
        init {
            connection = Connection(tag.name)
        }

        /**
         * Records version, environment, protocol and stickiness into the session metric. It then
         * links this session as death recipient of the POS messenger, ignoring a failed link. Last
         * it starts watching the feature toggle. The cast to SessionInfo holds because the
         * constructor stores its SessionInfo argument as environment.
         */
        override fun handleIntent(context: Deployment?, intent: Intent?) {
            val versionInfo = environment.versionInfo()
            CoreUtils.enableAndRun(posSession) { metric: Metric ->
                metric.setValue(versionInfo.version, "pos_version")
                val info = (environment as SessionInfoFactory.SessionInfo).environment
                val name = info?.name
                // Keeps the text before the first colon, or the whole name when there is none:
                // "prod:eu" is stored as "prod". A null name stays null.
                metric.setString("pos_environment", name?.substringBefore(':'))
                metric.setValue(protocol, "pos_protocol")
                metric.setString("pos_stickiness", stickiness)
            }
            val binder = messenger.binder
            if (binder != null) {
                try {
                    binder.linkToDeath(this, 0)
                } catch (e: Throwable) {
                }
            }
            val name = (host as? Named)?.getName()
            // The purge goes through the dispatcher's dispose with ANDROID context. Registered
            // listeners or a session stored less than 120 seconds ago still block it.
            connectionJob = host.runner().launch(0L, name) {
                // The first emitted state is the current one; only later re-enabling purges the dispatcher.
                var first = true
                (host.settings().featureToggle() as FeatureToggleImpl).monitor().states(true).collect { state ->
                    if (!first && state == FeatureMonitor.FeatureState.ENABLED) {
                        logger.log(
                            5, "__152C3AA60F7BAC4B0D0F106187D1F4F099097A6A27029C9CEBBE8FC4CAF35823411E95683D929E8CB9E14CD68763DFE1__%s", this@Dispatcher
                        )
                        this@Dispatcher.dispose(DisposeType.PURGE, Deployment.ANDROID)
                    }
                    first = false
                }
            }
            if (logger.isLoggable(4)) {
                val entry = logger.format(
                    arrayOf<Any?>(this),
                    "__35A548450782EF292D0C9117B4B6573719850ED75EBC6FD7F52A13E5DE0237AA__%s"
                )
                if (entry is LogMessage) {
                    logger.emitMessage(4, entry, logger.destination())
                } else if (entry != null) {
                    logger.emitEntry(4, entry, logger.destination())
                }
            }
        }

        fun isDisposed(): Boolean {
            return disposed
        }

        /**
         * Marks the session disposed and drops its pending calls without calling them back. It
         * unlinks the death recipient, cancels the connection job and disables the metric. The
         * session stays in sessionHolder until reset clears it.
         */
        override fun dispose(reason: DisposeType, context: Deployment?) {
            disposed = true
            queue.pending.clear()
            val binder = messenger.binder
            if (binder != null) {
                try {
                    binder.unlinkToDeath(this, 0)
                } catch (e: Throwable) {
                }
            }
            Metrics.cancel(connectionJob, reason, context)
            connectionJob = null
            posSession.setEnabled(false)
            if (logger.isLoggable(4)) {
                val entry = logger.format(
                    arrayOf<Any?>(this),
                    "__D39F1B28AA95EC56B6C3431E04487E6C22EE5A59138C87CE0B5C2BA8F51CB292__%s"
                )
                if (entry is LogMessage) {
                    logger.emitMessage(4, entry, logger.destination())
                } else if (entry != null) {
                    logger.emitEntry(4, entry, logger.destination())
                }
            }
        }

        /** As for every Disposable here, true once disposed. */
        override fun isEnabled(): Boolean = disposed

        /** The dispatcher that holds this session. */
        val dispatcher: Dispatcher get() = this@Dispatcher

        override fun getTag(): Tag {
            return tag
        }

        /**
         * The POS side's process died. The dispatcher's connection is closed as ERRONEOUS, which
         * closeConnection treats as a remote cause, and the ensuing reset disposes this session.
         */
        override fun binderDied() {
            logger.log(
                5,
                "__D226B196CAF8825639200A1581EFF7B387D7B16F6D4AA3A94595FD01A9671901__%s",
                this
            )
            closeConnection(
                DisposeType.ERRONEOUS,
                Deployment.ANDROID,
                "__F6567EC51AD4CD7ADA00136108CDA639528DB41FEF66560112F3F89243B53444__"
            )
        }

        override fun toString(): String {
            return FontUtils.describe(
                this,
                arrayOf<Any?>(tag, environment, protocol, expectedProtocol, fallback, stickiness),
                false
            )
        }
    }

    /**
     * Unlinks the death recipient, then closes the client if it is still open. closed becomes true
     * when this call closed it, false when the client was already unavailable, and null without a
     * client. In every case the connection field ends up null and reset runs.
     */
    fun closeConnection(reason: DisposeType, context: Deployment?, s: String?) {
        val client = connection
        if (client != null) {
            val binder = client.binder2()
            if (binder != null) {
                try {
                    binder.unlinkToDeath(deathRecipient, 0)
                } catch (e: Throwable) {
                }
            }
        }
        val closed: Boolean?
        if (client != null) {
            // A close reason stored earlier wins and is always marked remote. Otherwise the given
            // text is used, and it is remote for ERRONEOUS or a REMOTE-tier context. Example:
            // after handleFailure's reset stored a reason, a later local PURGE still reports that
            // reason as remote.
            val remote = reason == DisposeType.ERRONEOUS || context?.tier == Tier.REMOTE
            val previous = client.closeReason.get()
            val cause = if (previous != null) Pair(previous, true) else Pair(s, remote)
            val message = cause.first
            val remoteCause = cause.second
            val error = ServiceException(message, null, remoteCause)
            // Check and set happen under the client's lock, so when two closes race, only one
            // fails the pending calls and stops the thread.
            val alreadyClosed = synchronized(client.lock) {
                if (client.isUnavailable()) {
                    true
                } else {
                    client.setClosed(true)
                    val clientLog = client.log
                    if (clientLog != null && clientLog.isLoggable(4)) {
                        val entry = clientLog.formatException(
                            error,
                            "__39BCFD241CC9F62B5365389396EA6690AE5B7EE52EFEC6FC43A14278C868E2E7__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                            error.message,
                            client
                        )
                        if (entry is LogMessage) {
                            clientLog.emitMessage(4, entry, clientLog.destination())
                        } else if (entry != null) {
                            clientLog.emitEntry(4, entry, clientLog.destination())
                        }
                    }
                    false
                }
            }
            if (alreadyClosed) {
                closed = false
            } else {
                // Fail every pending call before tearing the connection down.
                val queue = client.queue
                // Only slots with an owner and a value are failed. Each slot's timeout runnable is
                // removed before its callback gets the ServiceException, so the timeout can't fire
                // afterwards.
                for (binder in queue.pending.keys) {
                    val calls = queue.pending[binder]
                    if (calls != null) {
                        calls.size
                        for (slot in calls.values) {
                            val active = slot.owner() != null
                            val entry = slot.value()
                            if (active && entry != null) {
                                val callback = entry.first
                                val timeout = entry.second
                                if (timeout != null) {
                                    queue.client.handler().removeCallbacks(timeout)
                                }
                                callback(queue.client, null, error)
                            }
                        }
                    }
                }
                queue.pending.clear()
                // After the pending calls have failed, the client's close callback gets the same
                // error. Its thread is asked to quit once queued work is done, and all handler
                // callbacks and messages are dropped.
                client.onClose(client, null, error)
                client.thread?.quitSafely()
                client.handler().removeCallbacksAndMessages(null)
                if ((client.settings as ConnectHost).logMessages) {
                    client.looper?.setMessageLogging(null)
                }
                closed = true
            }
        } else {
            closed = null
        }
        // Handlers are disposed here only when the client was already unavailable. They are
        // removed from the map when the dispatcher is disposing or the reason is terminating.
        if (closed == false) {
            for (handler in ArrayList(handlers.values)) {
                (handler as? Disposable)?.dispose(reason, context)
            }
            if (disposing || reason.isTerminating()) {
                handlers.clear()
            }
        }
        connection = null
        reset(reason, context, s)
    }

    /**
     * Removes the session's pending calls whose third element equals the tag and cancels their
     * timeouts without invoking their callbacks. It does nothing for a null or blank tag, without
     * a session, or without a connection. The binder's entry is dropped once it has no calls left.
     */
    fun cancelByTag(s: String?) {
        val session = getSession()
        if (session != null) {
            val client = connection
            if (client != null) {
                val messenger = session.messenger
                val queue = client.queue
                if (!s.isNullOrBlank()) {
                    val binder = messenger.binder
                    val calls = queue.pending[binder]
                    if (calls != null) {
                        val iterator = calls.values.iterator()
                        while (iterator.hasNext()) {
                            // Slots whose value is already null are skipped and stay in the map.
                            val entry = iterator.next().value() ?: continue
                            val timeout = entry.second
                            if (entry.third == s) {
                                if (timeout != null) queue.client.handler().removeCallbacks(timeout)
                                iterator.remove()
                            }
                        }
                        if (calls.isEmpty()) {
                            queue.pending.remove(binder)
                        }
                    }
                }
            }
        }
    }

    /** The current POS session (the slot a CONNECT fills), null without one. */
    fun currentSlot(): Client2? = getSession()

    fun getSession(): Client2? {
        return sessionHolder.get()
    }

    /**
     * Returns the cached handler for a channel or creates one: 10 gets an UploadRequestHandler, 20
     * a RenbeZaHandler, any other number a ConnectHandler. A cached handler whose generation
     * differs from the config's, or that reports itself disposed, is disposed and replaced.
     * Example: a PURGE-disposed handler on channel 0 is rebuilt on its next use.
     */
    fun obtainHandler(i: Int): Handler {
        var handler: Handler? = handlers[i]
        if (handler != null) {
            // Handlers from another config generation or already disposed are replaced.
            val stale = handler.generation() != config.generation || (handler as? Disposable)?.isDisposed() == true
            if (stale) {
                (handler as? Disposable)?.dispose()
                handler = null
            }
        }
        if (handler == null) {
            handler = when (i) {
                10 -> UploadRequestHandler(host, PaymentHandler(), config.generation)
                20 -> RenbeZaHandler(host, FlowMapper(), config.generation)
                else -> ConnectHandler(host, config)
            }
            handlers[i] = handler
        }
        return handler
    }

    /**
     * The flag passed to describe is true when the held session is disposed or the connection is
     * unavailable.
     */
    override fun toString(): String {
        return FontUtils.describe(
            this,
            arrayOf<Any?>(getSession()),
            getSession()?.disposed == true || connection?.isUnavailable() == true
        )
    }

    companion object {
        const val DEFAULT_ID = 0

        /** The messenger client's status callback: [dispatcher]'s handleFailure. */
        @JvmStatic
        fun onFailure(dispatcher: Dispatcher, id: MessageId?, message: Bound?, error: Exception?) {
            dispatcher.handleFailure(id, message, error)
        }

        init {
            Keys.DEFAULT_INT
        }
    }
}
