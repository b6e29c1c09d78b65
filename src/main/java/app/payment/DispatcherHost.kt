package app.payment

import android.os.Messenger
import android.os.PersistableBundle
import app.common2.ObservedTimedValue
import app.common2.TimedValue
import app.config.BundleAccessors
import app.config.CodeSet
import app.connect.Bound
import app.connect.CallOptions
import app.connect.Config
import app.connect.IdPair
import app.connect.MessengerClient
import app.connect.NetworkException
import app.connect.RequestQueue
import app.connect.ServiceConnections
import app.connect.ServiceException
import app.connect.ServiceRequest
import app.connect.Version
import app.context.SdkContextImpl
import app.context.SessionHost
import app.context.SettingsStore
import app.core.Disposable
import app.core.HandlerHost
import app.log.RichLogger
import app.metrics.Metric
import app.settings.FeatureToggleImpl
import kotlinx.coroutines.Job
import app.flow2.ListenerRegistry
import config.flow.ConfigStore
import login.flow.LoginManager
import transaction.TransactionManager

// The session-host, handler, message and config forms Dispatcher.kt is written in, over the
// Java API around it (SessionHost, HandlerHost, MessageHost, OutgoingMessage, Config, ...).

// ---- session host ------------------------------------------------------------------------------

/** The session's own logger, the one the dispatcher's "msg" logger is made from. */
fun SdkContextImpl.loggers(): RichLogger = logger

/** The telemetry logger: where slow message deliveries are reported. */
fun SdkContextImpl.auxLoggers(): RichLogger = telemetry

/** A logger named [name] under this one. */
fun RichLogger.create(name: String): RichLogger = createLogger(name)

/** The host's handler thread, which runs the dispatcher's sends. */
fun SessionHost.runner(): HandlerHost = host2

/** The session settings. */
fun SessionHost.settings(): SettingsStore = settings

/** The feature switch that governs the POS link. */
fun SettingsStore.featureToggle(): FeatureToggleImpl = FeatureToggleImpl(this)

/** Runs [action] on the host's dispatcher, the worker thread named after [name] while it runs. */
fun HandlerHost.post(name: String, action: () -> Unit) {
    HandlerHost.runOnDispatcher(this, name, action)
}

/** Starts [block] in the host's scope after [delayMs] milliseconds. */
@Suppress("UNCHECKED_CAST")
fun HandlerHost.launch(delayMs: Long, name: String?, block: suspend () -> Unit): Job =
    launchDelayed(delayMs, name, block as (Any?) -> Any?)

// ---- running flows -----------------------------------------------------------------------------

/**
 * The flows a service is running, as the listeners the dispatcher must not dispose under: the
 * service's flow registry, whose pending flows are the items.
 */
class FlowListeners(@JvmField val registry: ListenerRegistry<*>)

/** The flows still running (started and neither removed nor failed). */
val ListenerRegistry<*>.items: Set<*> get() = pending

/** The payment service: the transaction flows. */
fun SessionHost.payments(): TransactionManager = transactionManager

fun TransactionManager.paymentListeners(): FlowListeners = FlowListeners(flowFactory.defaultFlow)

/** The login service: the session's third kind of flows (the dispatcher counts them as receipts). */
fun SessionHost.receipts(): LoginManager = authState

fun LoginManager.receiptListeners(): FlowListeners = FlowListeners(flowIds.getValue().flows)

/** The terminal (config) service: the config flows. */
fun SessionHost.terminals(): ConfigStore = appState

fun ConfigStore.terminalListeners(): FlowListeners = FlowListeners(getValue().sessionChain)

// ---- messenger connection ----------------------------------------------------------------------

/** The settings a messenger client of this dispatcher runs with. */
typealias ConnectHost = ClientSettings

/**
 * Settings for the dispatcher's messenger client: the application, its logger, and how much it
 * logs (trace: every answer in detail; debug: the whole sent Message, on the looper too).
 */
fun ConnectHost(dispatcher: Dispatcher): ClientSettings {
    val settings = dispatcher.host.getSettings()
    return ClientSettings(dispatcher.host.application, dispatcher.log, settings.getTraceEnabled(), settings.getDebugEnabled())
}

/** Whether the client logs its looper's messages. */
val ClientSettings.logMessages: Boolean get() = debug

/** The protocol number of a POS-link version: its minor part (PROTOCOL_9 is 1.9). */
val Version.version: Int get() = minor

/** The version the config speaks: outgoing messages carry it. */
val Config.origin: Version get() = version

/** Handlers are built for one protocol version; a negotiated change makes them stale. */
val Config.generation: Version get() = version

/** A message as if received: id and extras in the current version, with no reply messenger. */
fun Config.buildMessage(id: IdPair, extras: java.util.LinkedHashMap<*, *>): ServiceRequest =
    newRequest(id, extras, defaults, null)

/** A fresh (not inclusive) sequence bound for a message that answers nothing. */
fun Config.route(id: IdPair): Bound = Bound(sequence.incrementAndGet(), false)

/** The configuration the client was built with, which is the dispatcher's Config. */
val MessengerClient.codec: RequestQueue get() = config

/** The close reason recorded by reset: the first one recorded wins. */
val MessengerClient.closeReason: ObservedTimedValue<String> get() = requestQueue

/**
 * The remote-record tracker of a POS session (built with the host and the session itself): the
 * store requests send through it, and its pending map is cleared when the session goes.
 */
typealias SessionQueue = RemoteMessageTracker

fun <T> ObservedTimedValue<T>.get(): T? = value

/** Sends [request] to [receiver]; [post] names the send in the logs. */
fun MessengerClient.send(request: ServiceRequest, receiver: Messenger?, post: String): kotlin.Pair<Bound, NetworkException> =
    sendRequest(request, receiver, post)

/** Whether the part is disposed: its isEnabled, as for every Disposable here. */
fun Disposable.isDisposed(): Boolean = isEnabled

/** Drops a stale part for a fresh start (PURGE), with no deployment. */
fun Disposable.dispose() {
    dispose(Disposable.DisposeMode.PURGE, null)
}

/** Records [value] unless one was recorded already. */
fun <T> ObservedTimedValue<T>.set(value: T) {
    trySet(value)
}

/** A pending call is live while it has its timestamp. */
fun TimedValue<*>.owner(): Long? = timestamp

fun <T> TimedValue<T>.value(): T? = getValue()

/** Whether the failure came from (or is to be reported to) the remote side. */
val ServiceException.remote: Boolean get() = retryable

/** Whether the failure is already dealt with: the remote end died and the close handles it. */
val NetworkException.handled: Boolean get() = remote

// ---- messages ----------------------------------------------------------------------------------

/** The channel of a message id: its major part (0, 10 or 20). */
val IdPair.channel: Int get() = major

/** The code of a message id within its channel: its minor part. */
val IdPair.code: Int get() = minor

/** The slot value [key] of the bundle in slot [slot]. */
fun ServiceRequest.extra(slot: app.connect.TypedKey<*>, key: app.connect.TypedKey<*>): Any? = combine(slot, key)

/** The request a reply to this message goes to: the message itself. */
fun ServiceRequest.recipient(): ServiceRequest = this

/** The failure bundle a message carries, null when it carries none. */
fun BundleAccessors.failure(): PersistableBundle? = if (error) extrasBundle else null

/** Reads the failure a message carries. */
object Failures {
    @JvmStatic
    fun toException(message: ServiceRequest): Exception? = BundleCodec.readResult(message)
}

/** Sets the payload, as a failure when [failure] is false (reported as a failed answer). */
fun OutgoingMessage.setPayload(failure: Boolean, payload: Any?) {
    setFailure(failure, payload)
}

/** Answers [recipient]: the reply goes to its messenger, under its bound. */
fun OutgoingMessage.setRecipient(recipient: ServiceRequest?) {
    if (recipient != null) {
        session = recipient
    }
}

/** The tag of pending calls a message replaces: the key of the request it answers. */
fun OutgoingMessage.key(): String? = session?.key

/** The protocol a message is sent in. */
val OutgoingMessage.protocol: Version? get() = origin

/** Binds the message to the POS session it goes to (its timestamp and messenger). */
fun OutgoingMessage.attach(client: Dispatcher.Client2?) {
    resolveTimestamp(client)
    attached = client
}

/** The message being sent, null when it has no message id. */
val OutgoingMessage.message: SendableMessage? get() = if (messageId == null) null else SendableMessage(this)

/**
 * A message as sendRequest sends it: its id, the protocol, the bound of the request it answers,
 * the call options and the messenger it goes to.
 */
class SendableMessage(@JvmField val builder: OutgoingMessage) {
    @JvmField val id: IdPair = builder.messageId

    /** A message is sent once: built means handled. */
    fun isHandled(): Boolean = builder.built

    fun protocol(): Version = builder.session?.state ?: builder.origin

    /** The bound of the request this answers, null for a message that answers none. */
    fun tag(): Bound? = builder.session?.cachedState

    fun flags(): CallOptions = builder.session?.callback ?: NO_OPTIONS

    /** The answered request's messenger, else that of the POS session the message is attached to. */
    fun replyTo(): Messenger? = builder.session?.messenger ?: builder.attached?.messenger

    override fun toString(): String = builder.toString()

    companion object {
        private val NO_OPTIONS = CallOptions(null, false, false, 0)
    }
}

/** The label of a message's call options: the key its pending call is tagged with. */
val CallOptions.value: String? get() = label

// ---- handlers ----------------------------------------------------------------------------------

/** The code set a handler answers: its rank is the channel. */
fun MessageHost.descriptor(): CodeSet = logger

fun CodeSet.channel(): Int = rank

/** The protocol version the handler was built for. */
fun MessageHost.generation(): Version = origin

/** The codec that reads the handler's messages. */
fun MessageHost.mapper(): BundleCodec = bundles

/** Reads the session info (merchant, device, request) a message carries. */
fun MessageHost.sessionInfo(): SessionInfoFactory = dispatcher

/** The session info of [message], without an operator. */
fun SessionInfoFactory.from(message: ServiceRequest?, operator: app.payment3.OperatorImpl?): SessionInfoFactory.SessionInfo =
    create(message, operator)

/** A POS session is described by the session info it connected with. */
typealias SessionDescriptor = SessionInfoFactory.SessionInfo

/** Whether the info is complete enough for a session. */
val SessionInfoFactory.SessionInfo.supported: Boolean get() = valid

/** The versions the POS app reported (its device details). */
fun SessionInfoFactory.SessionInfo.versionInfo(): SessionInfoFactory.SessionInfo = this

/** The POS app's version, from its device details. */
val SessionInfoFactory.SessionInfo.version: version.Version? get() = merchant?.status

/** The POS app that connected (its request info). */
val SessionInfoFactory.SessionInfo.environment: ComponentKey? get() = account

// ---- metrics -----------------------------------------------------------------------------------

/** Records [value] (as text) under [key]. */
fun Metric.setValue(value: Any?, key: String) {
    setObject(value, key)
}

fun Metric.isRecording(): Boolean = isEnabled

// ---- request tracking --------------------------------------------------------------------------

/** Tells the POS app's listener component of a sent message: the session's intent launcher. */
fun SessionHost.requestTracker(): app.core.IntentLauncher = settings2

/** Sends [message]'s state to its listener component, the locale given, the bundle unless [fresh]. */
fun app.core.IntentLauncher.track(message: OutgoingMessage, locale: java.util.Locale?, fresh: Boolean) {
    launchRequest(message, locale, fresh)
}
