/*
 * Lists stores in a searchable recycler view and reports the tapped store as a navigation outcome.
 * The store list lives in the shared ConfigViewModel state. loadStores resets that state to
 * loading and starts fetchStores in the view model's scope, both when the view is created and on
 * swipe-to-refresh. Collecting the state drives the refresh spinner and, only while no store id is
 * set, hands the stores result to observeResult. Each search text change filters the last loaded
 * stores and gives the filtered list to the adapter.
 */
package io.renbeza.ui.config.stores

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.p_2
import app.payment.ui.EditTextWatcher
import app.payment.ui.getTintedDrawable
import app.payment.ui.hideKeyboard
import app.payment.ui.launchInLifecycle
import app.payment.ui.observeResult
import transaction2.Outcome
import io.renbeza.sdk.domain.Store
import io.renbeza.ui.config.ConfigViewModel
import io.renbeza.ui.config.R
import kotlinx.coroutines.launch
import result.AsyncResult
import app.stores.ClearSearchListener
import app.stores.HiltStoresFragmentBase
import app.stores.StoreListAdapter
import app.stores.StoreSearchHandler
import storesbinding.SearchBinding

/**
 * Displays the store list and handles search.
 */
internal class StoresFragment : HiltStoresFragmentBase<SearchBinding>() {

    /**
     * Scoped to the activity, so the result screen sees the same stores and store id.
     */
    val viewModel by activityViewModels<ConfigViewModel>()

    /**
     * Recycler view adapter with the stores.
     */
    @JvmField
    val adapter = StoreListAdapter(::onStoreClick)

    /**
     * Loads the stores.
     */
    private fun loadStores() = viewModel.run {
        // Clear the current stores and mark the state as loading before the load starts.
        mutableState.value = mutableState.value.copy(storesResult = null, isLoading = true)

        // Launched in viewModelScope, so the fetch is not cancelled when this fragment's view is
        // destroyed.
        viewModelScope.launch {
            fetchStores()
        }

        // Runs right after the launch, before the fetch returns, so each load starts with the list
        // at the top.
        viewBinding!!.recyclerView.scrollToPosition(0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        bindView(SearchBinding.inflate(inflater, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding!!

        // With a store id already chosen, the whole screen is hidden, and the collector below also
        // skips observeResult.
        binding.root.visibility = if (viewModel.storeId == null) View.VISIBLE else View.GONE
        binding.searchLayout.setEndIconOnClickListener(ClearSearchListener(binding, binding.searchLayout, this))
        binding.searchEditText.addTextChangedListener(EditTextWatcher(binding.searchEditText) { s ->
            if (s.isNotBlank())
                // Blank text leaves the current end icon as it is; only non-blank text sets the
                // cancel icon.
                binding.searchLayout.endIconDrawable = getTintedDrawable(requireActivity(), R.drawable.ic_cancel, null)

            // A Failure still carrying, say, three stores lets the search filter those three. A
            // null or loading result gives an empty list.
            val currentStores = viewModel.state.value.storesResult.let {
                when (it) {
                    is AsyncResult.Success -> it.value
                    is AsyncResult.Failure -> it.data               // Display even when the load failed.
                    else                   -> null
                }
            } ?: emptyList()

            viewBinding!!.recyclerView.scrollToPosition(0)
            adapter.filter(s)
            adapter.setStores(viewModel.filterStores(s, currentStores))
        })

        binding.recyclerView.run {
            addItemDecoration(p_2(requireContext()))
            layoutManager = LinearLayoutManager(context)
            itemAnimator  = DefaultItemAnimator()
            adapter       = this@StoresFragment.adapter
        }

        // Refresh reuses loadStores, whose isLoading flag the collector mirrors into the spinner.
        binding.swipeRefreshLayout.setOnRefreshListener(::loadStores)

        loadStores()

        launchInLifecycle(viewLifecycleOwner) {
            viewModel.state.collect {
                val binding = viewBinding!!
                // Clears the spinner only once the fetch has updated isLoading in the state.
                binding.swipeRefreshLayout.isRefreshing = it.isLoading

                if (viewModel.storeId == null)
                    observeResult(this@StoresFragment, it.storesResult, StoreSearchHandler(binding, this@StoresFragment))
            }
        }
    }

    /**
     * Hides the keyboard and passes the selected store on.
     */
    private fun onStoreClick(store: Store) {
        // The keyboard is hidden before the outcome is dispatched, while this fragment still holds
        // the focused view.
        hideKeyboard()
        viewModel.outcomes.dispatch(Outcome.Navigation.Stored(store))
    }

    /** What the search field does with each new text. */
    fun interface SearchTextHandler : (String) -> Unit
}
