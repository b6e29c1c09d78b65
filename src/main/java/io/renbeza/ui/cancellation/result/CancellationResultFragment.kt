/*
 * Shows a cancellation's outcome and the receipt for its transaction, driven by the
 * activity-scoped cancellation view model and the receipt component's state. Once the view exists,
 * two collectors bound to the view lifecycle run side by side. One hands each result to
 * ShowOutcomeContinuation and, when the result holds a Transaction, wires the receipt view to it.
 * The other feeds the receipt view its store and reports receipt requests.
 */
package io.renbeza.ui.cancellation.result

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.cancellation.CancellationResultFragmentBase
import app.cancellation.EmailSubmitAction
import app.cancellation.ReceiptDisplayAction
import databinding.ResultBaseBinding
import databinding.ResultBinding
import failure.ui.ShowOutcomeContinuation
import io.renbeza.ui.cancellation.CancellationViewModel
import app.payment2.Transaction2 as Transaction
import app.payment.ui.finishActivity
import ui.getTransactionStatus
import app.payment.ui.hideWithTransition
import app.payment.ui.launchInLifecycle
import app.payment.ui.showReceiptResult

class CancellationResultFragment : CancellationResultFragmentBase() {

    /**
     * Inflated on first access and kept for the fragment instance's lifetime, so a recreated view
     * reuses the same binding.
     */
    val binding by lazy { ResultBinding.inflate(layoutInflater) }
    val viewModel: CancellationViewModel by activityViewModels()

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes any dialog the receipt view still shows, so it does not outlive the view.
        binding.receiptView.dialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.receiptView.setLocale(receiptComponent.settings.locale)

        // Show the cancellation result and set up the receipt view for its transaction.
        val cancellationState = viewModel.state
        launchInLifecycle(viewLifecycleOwner) {
            cancellationState.collect { state ->
                state.result?.let { result ->
                    launchInLifecycle(viewLifecycleOwner, ShowOutcomeContinuation(result, this@CancellationResultFragment, null))
                    (result.valueOrNull() as Transaction?)?.let { transaction ->
                        binding.receiptView.setTransaction(transaction)
                        // Handlers are rebound on each emission that carries a transaction, and
                        // the email action captures that transaction, so the newest one is used.
                        binding.receiptView.onOkClick = ReceiptDisplayAction(this@CancellationResultFragment)
                        binding.receiptView.onEmailSubmit = EmailSubmitAction(this@CancellationResultFragment, transaction)
                    }
                }
            }
        }

        // Keep the receipt view's store in sync and show the outcome of receipt requests.
        val receiptState = receiptComponent.stateFlow
        launchInLifecycle(viewLifecycleOwner) {
            receiptState.collect { state ->
                state.record?.let { binding.receiptView.setStore(it) }
                showReceiptResult(this@CancellationResultFragment, state.receipt)
            }
        }
    }

    override fun onRetryClick(view: View) = finishActivity(null)

    override fun onContinueClick(view: View) = finishActivity(null)

    override fun <T> showSuccess(bitmap: T): View {
        super.showSuccess(bitmap)
        setActivityResult(null)
        (bitmap as? Transaction)?.getTransactionStatus()?.let {
            // Set only when the payload is a Transaction with a known status; otherwise the label
            // keeps its current text.
            viewBinding!!.statusLabel.setText(getString(it.labelId))
        }
        return binding.root.also {
            it.hideWithTransition(viewBinding!!.root)
        }
    }

    companion object {
        const val argIndex = 0
    }

}
