/*
 * Shows the amount and completion notes of a transaction and lets the user finish it. The layout
 * is inflated by hand, and each required child view is checked in order. The first missing one
 * aborts creation with an error naming its id. After the view is created, the next button calls
 * the view model's finalize step. Each collected state writes the display amount, plus the title
 * and message from the complete status when present.
 */
package io.renbeza.ui.transaction.storecard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import app.payment.ui.PaymentUtilsKt.getDisplayName
import app.payment.ui.launchInLifecycle as launchWhenResumed
import com.google.android.material.button.MaterialButton
import androidx.viewbinding.ViewBindings
import id.StatusCodes
import io.renbeza.ui.transaction.R
import io.renbeza.ui.transaction.TransactionViewModel
import app.ui.locale.TransactionViewState
import kotlinx.coroutines.flow.FlowCollector
import app.parser.ResponseMappers.getCurrentOrBase
import mg.FragmentStoreCardBinding
import base.BaseFragment

/**
 * The binding made in onCreateView is what viewBinding returns in the later callbacks.
 */
class StoreCardFragment : BaseFragment<FragmentStoreCardBinding>() {

    /**
     * The same activity-scoped instance backs both the click handler and the state collection.
     */
    private val viewModel by activityViewModels<TransactionViewModel>()

    /** The shared payment view model, for the screen's click handler. */
    internal val choices: TransactionViewModel get() = viewModel

    /**
     * Views are looked up in a fixed order: amount, next, store card message, store card title,
     * then title.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {

        val root = inflater.inflate(R.layout.fragment_store_card, container, false)

        // Resolve all required child views, remembering the id of the one that may be missing
        var missingId = R.id.amount
        // missingId is set before each lookup, so if next is absent the error names R.id.next.
        val amount = ViewBindings.findChildViewById(root, missingId) as TextView?
        if (amount != null) {
            missingId = R.id.next
            val next = ViewBindings.findChildViewById(root, missingId) as MaterialButton?
            if (next != null) {
                missingId = R.id.store_card_message
                val storeCardMessage = ViewBindings.findChildViewById(root, missingId) as TextView?
                if (storeCardMessage != null) {
                    missingId = R.id.store_card_title
                    val storeCardTitle = ViewBindings.findChildViewById(root, missingId) as TextView?
                    if (storeCardTitle != null) {
                        missingId = R.id.title
                        // The title view only has to exist. The binding takes four views and
                        // leaves it out.
                        if (ViewBindings.findChildViewById(root, missingId) as TextView? != null) {
                            // The cast assumes the layout root is a ConstraintLayout and throws
                            // otherwise.
                            return bind(FragmentStoreCardBinding(root as ConstraintLayout, amount, next, storeCardMessage, storeCardTitle))
                        }
                    }
                }
            }
        }

        // Turns the id into its full resource name for the error text.
        val resourceName = root.resources.getResourceName(missingId)

        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Set before collection starts, so the button works even before any state arrives.
        viewBinding.next.setOnClickListener { viewModel.finalizeTransaction() }

        val state = viewModel.state

        launchWhenResumed(viewLifecycleOwner) { state.collect(StoreCardStateCollector()) }
    }

    // Private

    private inner class StoreCardStateCollector : FlowCollector<TransactionViewState> {

        override suspend fun emit(value: TransactionViewState) {

            val binding = viewBinding

            val transaction = value.transaction

            if (transaction != null) {

                // Display amount

                val amounts = getCurrentOrBase(transaction)

                // The text comes from the current or base amounts, resolved from the same
                // transaction.
                binding.amount.text = getDisplayName(transaction, amounts)

                // Display store card title and message

                val message = transaction.statuses[StatusCodes.STATUS_COMPLETE] as Pair<String?, String?>?
                if (message != null) {

                    // The title is only ever made visible here. A later state without a title
                    // leaves the old one shown.
                    message.first?.let {

                        binding.storeCardTitle.text = it

                        binding.storeCardTitle.visibility = View.VISIBLE
                    }
                    // A null second value keeps whatever message text was set before.
                    message.second?.let { binding.storeCardMessage.text = it }
                }
            }
        }
    }
}
