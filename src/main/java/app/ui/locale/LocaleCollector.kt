/*
 * Hands each view state the flow emits directly to the activity's applyState, in emission order.
 */
package app.ui.locale

import io.renbeza.ui.transaction.TransactionActivity
import kotlinx.coroutines.flow.FlowCollector

class LocaleCollector(val activity: TransactionActivity) : FlowCollector<TransactionViewState> {

    override suspend fun emit(newState: TransactionViewState) {
        activity.applyState(newState)
    }

}
