package app.payment.ui

import androidx.fragment.app.Fragment
import app.flow.FlowContext

/** Whether the flow behind a result may not run here at all (its requirement level is DISALLOWED). */
internal fun isDisallowed(flowContext: FlowContext?): Boolean = PaymentUtilsKt.isFlowDisallowed(flowContext)

/** Receiver form of isDisallowed; a null context counts as allowed. */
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
