@file:JvmName("FlowStepNames")
@file:Suppress("PackageDirectoryMismatch", "PackageName", "FunctionName")

package FlowStep

import app.error.AppError
import app.payment2.Tier
import transaction.Event
import kotlin.reflect.KClass

/*
 * The payment flow steps written in Kotlin (TransactionFlowStep44/91/97) name the flow's events as
 * FlowStep.X: these are the transaction.Event types they stand for (the registry in
 * TransactionFlowFactory keys the same effects by the Event classes).
 */

/** Starts the card read (Event.StateInput). */
typealias StateInput = Event.StateInput

/** The kernel was started, count starts so far (Event.Count, the registry's flow state). */
typealias FlowState = Event.Count

/** The transaction is to be looked up at the host again (Event.Config). */
typealias Lookup = Event.Config

/** The host's state of the looked-up transaction (Event.Completed). */
typealias FlowState2 = Event.Completed

/** The transaction was authorized: it goes on to be confirmed (Event.Confirm). */
typealias Authorized = Event.Confirm

/** Nothing left to do until the next event. */
val Idle: Event.Idle
    get() = Event.Idle.INSTANCE

/**
 * A prompt the consumer answers on the terminal (Event.Request of the prompt's type, message and tier,
 * answered within timeoutMillis); args goes with the prompt when given.
 */
fun NeedPinFlow(type: KClass<*>, messageRes: Int, tier: Tier, timeoutMillis: Long, args: Any? = null): Event.Request =
    // Mask 0x10 drops the callback; 0x20 drops the extra, which is wanted only without args.
    Event.Request(type, messageRes, tier, timeoutMillis, null, args, if (args == null) 0x30 else 0x10)

/**
 * The flow ends with the host's completed transaction, with failure or without one (Event.Abort,
 * whose reducer TxnSucceededHandler moves it to SUCCEEDED).
 */
fun Completed(failure: AppError?): Event.Abort = Event.Abort(failure)

/** The flow fails with failure at tier (Event.Fault). */
fun Failed(failure: Any, tier: Tier): Event.Fault = Event.Fault(failure, tier, 0)
