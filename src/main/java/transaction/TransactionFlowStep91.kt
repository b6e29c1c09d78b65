/*
 * Fetches the owner's transaction data inside FlowSupport.runGuarded and wraps it in FlowState2,
 * or fails with codes 12010 and 5010 "not found" when none exists.
 */
package transaction

import app.flow.FlowSupport
import io.renbeza.sdk.internal.rest.response.TransactionData

suspend fun TransactionFlowStep91(context: Transaction2, request: FlowStep.Lookup): Any? {
    return FlowSupport.runGuarded(context, false) {
        val form: TransactionData? = context.context.owner.getTransactionData(context)
        form?.let {
            FlowStep.FlowState2(it)
        } ?: context.failWith(12010, 5010, "not found")
    }
}
