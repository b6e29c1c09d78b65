package app.payment.ui

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.common.ConsumableEvent
import app.flow.FlowContext
import result.AsyncResult

/** Whether the flow behind a result may not run here at all (its requirement level is DISALLOWED). */
internal fun isDisallowed(flowContext: FlowContext?): Boolean = PaymentUtilsKt.isFlowDisallowed(flowContext)

/** Receiver form of isDisallowed; a null context counts as allowed. */
@JvmName("isDisallowedReceiver")
internal fun FlowContext?.isDisallowed(): Boolean = PaymentUtilsKt.isFlowDisallowed(this)

/**
 * The call form of Fragment.finishActivity the result screens use: a disallowed flow closes the
 * whole task (finishAffinity), anything else, a missing flow too, only this activity.
 */
internal fun finishActivity(fragment: Fragment, flowContext: FlowContext?) {
    if (flowContext.isDisallowed()) fragment.requireActivity().finishAffinity() else fragment.requireActivity().finish()
}

/** Finishing with no flow at hand: only this activity closes. */
internal fun Fragment.finishActivity(@Suppress("UNUSED_PARAMETER") flowContext: Nothing?) = finishActivity(this, flowContext)

/** Reports the once-delivered outcome of a receipt request (the details screen's name). */
internal fun Fragment.showMessage(event: ConsumableEvent<AsyncResult<Boolean>>?) = showReceiptResult(event)

/** Shows a message in a snackbar over the fragment's activity. */
internal fun Fragment.showMessage(message: CharSequence) = showSnack(requireActivity(), message)

/** The call form of Fragment.showReceiptResult the result screens use. */
internal fun showReceiptResult(fragment: Fragment, event: ConsumableEvent<AsyncResult<Boolean>>?) = fragment.showReceiptResult(event)

/**
 * Hides viewToHide (GONE) and animates the change over this view, the result view that takes its
 * place.
 */
internal fun View.hideWithTransition(viewToHide: View) {
    viewToHide.visibility = View.GONE
    val autoTransition = AutoTransition()
    post {
        (this as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it, autoTransition) }
    }
}
