/*
 * Shows the cards the payment flow offers when it asks the cardholder to pick an application, and
 * sends the pick back to the flow. While the view lives, it collects the activity-scoped
 * TransactionViewModel state. When the flow input accepts an ApplicationList event, it turns the
 * step's descriptors into CardInfo entries and submits them to the adapter. A click sends that
 * card's aids as an ApplicationList event and then pops the back stack.
 */
package io.renbeza.ui.transaction.cardselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cardselect.CardSelectionAdapter
import app.cardselect.HiltCardSelectionFragmentBase
import databinding.FragmentCardSelectionBinding
import app.common.CardInfo
import app.payment.ui.getCardIconRes
import app.payment.ui.launchInLifecycle
import app.callback.PaymentEvent
import io.renbeza.ui.transaction.R
import io.renbeza.ui.transaction.TransactionViewModel
import app.payment2.Descriptor
import navigation.navController
import io.renbeza.ui.transaction.confirmation.requireStepInfo
import io.renbeza.ui.transaction.confirmation.transactionFlowInput

class CardSelectionFragment : HiltCardSelectionFragmentBase<FragmentCardSelectionBinding>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = FragmentCardSelectionBinding.bind(
        inflater.inflate(R.layout.fragment_card_selection, container, false)
    ).createView()


    private val viewModel: TransactionViewModel by activityViewModels()

    /**
     * Built when the fragment is constructed rather than with the view, so one adapter instance is
     * reattached each time the view is created; its click lambda routes to onCardClick.
     */
    private val adapter = CardSelectionAdapter { onCardClick(it) }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        val binding = binding
        binding.cardMessage.text = getString(R.string.transaction_select_card_title)

        binding.cardSelection.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@CardSelectionFragment.adapter
        }

        val state = viewModel.state

        launchInLifecycle(viewLifecycleOwner) {
            state.collect {
                val action = it.transactionFlowInput
                // A state with no flow input, or one that does not accept ApplicationList, leaves
                // the list as it was last submitted.
                if (action != null && action.isAvailableFor(PaymentEvent.ApplicationList::class)) {
                    val aids = action.requireStepInfo<List<Descriptor>>()
                    // One card entry per description, holding all its aids
                    val cardList = mutableListOf<CardInfo>()
                    // groupBy keeps the order in which each description first appears: descriptors
                    // described A, B, A give two entries, A with two aids and then B with one.
                    aids.groupBy { it.description }.forEach { (name, cards) ->
                        val image = name.getCardIconRes(true)
                        cardList += CardInfo(name, image, cards)
                    }

                    adapter.submitList(cardList)
                }
            }
        }
    }

    private fun onCardClick(cardInfo: CardInfo) {
        viewModel.execute(PaymentEvent.ApplicationList(cardInfo.aids))
        val nav = navController
        // The event is handed to the view model before leaving the screen, so the choice is sent
        // even though this fragment's collector stops once its view is gone.
        nav.popBackStack()
    }

}
