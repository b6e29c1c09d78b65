/*
 * Shows the transaction list in a RecyclerView and opens a transaction's details when a row is
 * tapped. Each new view first resets the fragment-scoped view model's paging and rows, then loads
 * page 0. After that it reloads the first page every five seconds for as long as the view's
 * lifecycle scope runs. Scrolling to the last row asks the view model for the next page. A second
 * coroutine renders the view model's uiState into the progress bar, the rows, the empty view and
 * failure messages.
 */
package io.renbeza.ui.main.transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.payment.ui.launchInLifecycle
import app.payment.ui.showFailure
import app.payment2.Transaction2 as Transaction
import io.renbeza.ui.main.MainViewModel
import io.renbeza.ui.main.R
import io.renbeza.ui.main.databinding.FragmentTransactionsBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import base.BaseFragment

class TransactionsFragment : BaseFragment<FragmentTransactionsBinding>() {

    // — Shared activity ViewModel (for locale etc.)
    private val mainViewModel: MainViewModel by activityViewModels()

    // — Fragment-scoped ViewModel: loading + pagination logic
    private val transactionsViewModel: TransactionsViewModel by viewModels()

    /**
     * Created once per fragment instance, so it outlives view recreation; onViewCreated attaches
     * it to each new RecyclerView.
     */
    private val adapter = TransactionsAdapter(onItemClick = ::onTransactionClick)

    /** View models from the app's factories (through the Hilt activity), as the main graph's other screens get them. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = app.viewmodel.hilt.ViewModelFactories.createFromActivity(requireActivity(), super.defaultViewModelProviderFactory)

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // The cast relies on the LinearLayoutManager set in onViewCreated.
            val lm = recyclerView.layoutManager as LinearLayoutManager
            val lastVisible = lm.findLastVisibleItemPosition()
            // The itemCount guard matters on an empty list. With no items,
            // findLastVisibleItemPosition gives -1, which equals itemCount - 1, so without the
            // guard an empty list would request a page. Repeated calls are harmless because
            // getMoreTransactions returns while a load is active or the end is reached.
            if (adapter.itemCount > 0 && lastVisible == adapter.itemCount - 1) {
                transactionsViewModel.getMoreTransactions()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = FragmentTransactionsBinding.bind(
        inflater.inflate(R.layout.fragment_transactions, container, false)
    ).createBinding()

    /** Keeps this binding as the fragment's binding and returns its root (attachBinding). */
    private fun FragmentTransactionsBinding.createBinding(): View = attachBinding(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.transactions.apply {
            addItemDecoration(
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            )
            layoutManager = LinearLayoutManager(context)
            // The locale is set before the adapter is attached, so the first rows already use it.
            adapter = this@TransactionsFragment.adapter.also {
                it.locale = mainViewModel.receipts.locale
            }
            addOnScrollListener(scrollListener)
        }

        // Reset the list, then reload every 5 s while the view's scope is active
        launchInLifecycle(viewLifecycleOwner) {
            val vm = transactionsViewModel
            vm.apply {
                // The view model keeps its rows and page index after the view goes away, so each
                // new view clears them first. That way getMoreTransactions fetches page 0 again.
                state.value = state.value.copy(isLoading = true, viewItems = emptyList(), failure = null)
                endReached = false
                pageIndex = 0
                getMoreTransactions()
            }
            // A do-while makes the first refresh run at once. The delay then throws on
            // cancellation, which ends the loop with the view.
            do {
                vm.getTransactionDetails()
                delay(5_000)
            } while (isActive)
        }

        // Render UI state
        launchInLifecycle(viewLifecycleOwner) {
            transactionsViewModel.uiState.collect { state ->
                binding.progress.visibility = if (state.isLoading) View.VISIBLE else View.GONE
                adapter.submitItems(state.viewItems)
                // The empty view stays hidden while loading, so it does not flash during the first
                // fetch.
                binding.emptyView.visibility =
                    if (state.viewItems.isEmpty() && !state.isLoading) View.VISIBLE else View.GONE
                state.failure?.let { requireActivity().showFailure(it) }
            }
        }
    }

    private fun onTransactionClick(transaction: Transaction) {
        val navigateTo = R.id.navigate_to_transaction_details
        val arguments = Bundle().apply {
            putString("transactionId", transaction.id.toString())
            // Cancellable is true only when the tapped transaction equals the first transaction
            // row whose kind is Item.
            putBoolean(
                "cancellable",
                transactionsViewModel.uiState.value.viewItems
                    .filterIsInstance<TransactionsViewState.ViewItem.TransactionItem>()
                    .first { it.kind == TransactionsViewState.ViewItem.Kind.Item }
                    .transaction == transaction
            )
        }
        findNavController().navigate(navigateTo, arguments)
    }
}
