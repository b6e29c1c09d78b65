/*
 * Keeps an on-screen message and the acquirer logo in step with the running transaction. Once the
 * view exists, it collects the activity-scoped view model's state, tied to the view lifecycle
 * owner. Each emitted state picks one message from the transaction's cancel flag and status, then
 * shows or hides the logo from the view model's active check.
 */
package io.renbeza.ui.transaction.loading

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.payment.ui.PaymentUtilsKt.getStatusMessage
import app.payment.ui.launchInLifecycle as launchWhenResumed
import io.renbeza.ui.transaction.R
import io.renbeza.ui.transaction.TransactionViewModel
import app.ui.locale.TransactionViewState
import kotlinx.coroutines.flow.FlowCollector
import uf.BaseFragment
import app.callback.PaymentState

/**
 * A fragment showing a message about the running transaction.
 */
class TransactionLoadingFragment : BaseFragment() {

    /**
     * Scoped to the activity, so this fragment reads the same state as other fragments of that
     * activity.
     */
    private val viewModel by activityViewModels<TransactionViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        val state = viewModel.state

        // Tying collection to viewLifecycleOwner keeps updates from reaching view bindings after
        // the view is gone.
        launchWhenResumed(viewLifecycleOwner) { state.collect(LoadingStateCollector()) }
    }

    // Private

    private inner class LoadingStateCollector : FlowCollector<TransactionViewState> {

        override suspend fun emit(value: TransactionViewState) {

            val transaction = value.transaction

            // With no transaction, the last message stays, but the logo visibility below is still
            // refreshed.
            if (transaction != null) {

                // Cancelling wins over any status, so a cancelling transaction never shows its
                // status text.
                if (transaction.isCancelling()) {

                    showMessage(getString(R.string.common_cancelling_message))

                } else if (transaction.state != PaymentState.Status.PROCESSING_APP_REMOTE) {

                    // Every state other than remote processing gets the shared status text for
                    // that state.
                    showMessage(getStatusMessage(transaction.state, requireContext()))

                } else {

                    showMessage(getString(R.string.common_processing_remote_message))
                }
            }

            // Show the acquirer logo only while the transaction is active

            val active = viewModel.isActive()

            // Any other result of isActive() hides the logo with GONE, so it takes no layout
            // space.
            viewBinding.acquirerLogo.visibility = when (active) {

                true -> View.VISIBLE

                else -> View.GONE
            }
        }
    }
}
