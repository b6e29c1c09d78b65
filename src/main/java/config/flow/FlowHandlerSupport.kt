package config.flow

import app.bravilin.ManagedEntity
import app.core.JwtToken
import app.core.TokenProvider
import app.flow.FlowContext
import app.flow.RenbezaFlow
import app.flow.RequirementLevel
import app.flow2.SubTask
import app.flow2.TaskRunner
import app.payment2.Deployment
import app.payment2.Record
import app.payment2.Tier
import app.tag.Tag2
import failure.Failure
import login.flow.LoginManager
import payment.flow.Fault
import payment.flow.Processor
import transaction2.Pipeline
import kotlin.reflect.KClass
import kotlin.reflect.full.isSuperclassOf

// The members the config flow's Kotlin steps and POS handlers call, on the Java types they run on.

/** The flow's policy tier, the "scope" its log lines show. */
fun RenbezaFlow<*, *>.scope(): Tier = policy

/** The flow's requirement level for a full or a short run. */
fun RenbezaFlow<*, *>.summary(full: Boolean): RequirementLevel = getLevel(full)

/** The flow's requirement (optional for the SDK's own entity, else mandatory): the log's channel. */
fun RenbezaFlow<*, *>.channel(): RequirementLevel = requirement

/** The flow (Pipeline) a config session runs in. */
fun Session.flow(): Pipeline = getFlow()

/** The failure of a flow update, from its step (null when the step carries none). */
fun FlowContext.failure(): Failure? = failure

/** Hands an event to the subtask's flow as the given deployment (origin). */
fun SubTask<*, *>.handleEvent(origin: Deployment, message: Any?): Boolean = handleEvent(origin, message)

/** Hands the value to the runner's task ([TaskRunner.checkState]). */
fun TaskRunner<*, *, *>.checkState(v: Any?): Boolean = checkState(v)

/**
 * Looks the store up by id: the record, or a failure, arrives through the callback (an adapter
 * such as ErrorCallbackAdapter, which returns Unit).
 */
@Suppress("UNCHECKED_CAST")
fun ConfigStore.registerCallback(id: Long, name: Function2<*, *, *>) {
    subscribe(id, name as Function2<Record?, Failure?, Unit>)
}

private typealias StoreResultHandlerClass = StoreResultHandler

/** StoreResultHandler under the parameter names the background worker passes. */
fun StoreResultHandler(
    service: WorkService,
    target: Long?,
    transaction: transaction2.Transaction2,
    flow: Pipeline,
    records: List<Record>,
): StoreResultHandler = StoreResultHandlerClass(service, target, transaction, flow, records)

/** The login flow (Processor) an update of a login transaction belongs to. */
val payment.flow.Transaction2.operation: Processor
    get() = flow

/**
 * Whether the login update's step awaits an input of the given type: a Pending step of a state
 * that is not final.
 */
fun payment.flow.Transaction2.hasItem(type: KClass<*>): Boolean {
    val current = step
    return current is payment.flow.Transaction2.StateUpdate.Pending && !current.state.final && current.awaiting == type
}

/** Whether the login update's pending step awaits the given type or one of its subtypes. */
fun payment.flow.Transaction2.hasLastItem(type: KClass<*>): Boolean {
    val current = step
    return current is payment.flow.Transaction2.StateUpdate.Pending && type.isSuperclassOf(current.awaiting)
}

/** Hands a login event to the flow; true when it took it. */
fun Processor.dispatch(ev: Fault): Boolean = accepts(ev)

/** The tag's token with scope "*" (flows carry their Tag2 as a plain Tag). */
fun TokenProvider.getTokenFor(tag: app.tag.Tag?): JwtToken? = getToken(tag as Tag2?, "*")

/** The record of a finished transaction's successor session. */
fun app.payment2.Session.record(): Record? = getRecord()

/**
 * An SDK error of the given code (space) and detailed code, with the Kotlin defaults of the other
 * fields: no id, UNSPECIFIED category, context "N/A", no origin.
 */
fun AppError(message: String?, space: Int, code: Int, source: Tier): app.error.AppError =
    app.error.AppError(null, null, failure.FailureCategory.UNSPECIFIED, space, code, null, 0, null, "N/A", message, null, null, source, null)

/** The throwable behind a failure (an AppError's cause), as the config steps log it. */
val Failure.cause: Throwable?
    get() = error
