package common

import app.flow.FlowContext
import app.payment.ui.PaymentUtilsKt

/** Whether the flow may not run here at all (its requirement level is DISALLOWED); null counts as allowed. */
fun FlowContext?.isDisallowed(): Boolean = PaymentUtilsKt.isFlowDisallowed(this)
