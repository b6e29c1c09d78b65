package transaction

import android.app.Activity
import app.config.AppTaskManager
import app.context.SessionHost
import app.core.ActivityHolder
import app.device.check.ActivityLifecycleLogger
import app.log.RichLogger
import logging.Cause

/*
 * The names the focus wait (FocusWaitFlow.kt) reads, each over the member that holds the value.
 */

/** The holder of the activity the transaction runs in (null before a screen attached). */
internal val Transaction2.activityHolder: ActivityHolder?
    get() = timer

/** The held activity, null once it is gone or finishing. */
internal fun ActivityHolder.activity(): Activity? = activity

/** The app's UI state the card reader works with: the session's activity lifecycle tracking. */
internal fun SessionHost.readerState(): ActivityLifecycleLogger = ui

/** The holder of the activity currently resumed in the app. */
internal val ActivityLifecycleLogger.activityHolder: ActivityHolder
    get() = activityRef

/** The logger the transaction's failures go to. */
internal val Transaction2.errorLog: RichLogger
    get() = logSink

/** Logs the message at level with the cause's throwable. */
internal fun RichLogger.log(level: Int, cause: Cause, message: String, vararg args: Any?) =
    logErrorWithCause(level, cause.throwable, message, *args)

/** Brings the app to the front and asks the activity for focus; second tells whether it has the focus now. */
internal fun AppTaskManager.requestFocus(activity: Activity, reason: String): Pair<Boolean, Boolean> =
    tryFocusActivity(activity, reason)

/** Ends of the payment flow's Kotlin steps. */
internal object FlowSteps {

    /** The transaction's activity is gone: the failure the activity check gives (1007, no activity). */
    fun activityLost(transaction: Transaction2): Event.Fault =
        transaction.transactionError(code = 1007, message = "no activity")
}
