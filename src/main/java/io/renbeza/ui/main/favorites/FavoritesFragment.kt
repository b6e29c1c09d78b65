/*
 * Shows favorite stores in a swipe-to-refresh list and keeps it in step with the state flow of the
 * fragment's view model. Each emitted state decides whether the options menu is shown, whether the
 * refresh spinner runs, and which results go to the list. A tap on a store, or the menu's add
 * item, opens a confirmation dialog whose proceed button passes the work to a listener object.
 * Swiping down, or a true result from the config screen, refreshes both the activity-scoped and
 * the fragment view models and scrolls back to the first row.
 */
package io.renbeza.ui.main.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.p_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import databinding.Session
import dialogs.FavoritesStoreClickListener
import favorites.FavoritesAdapter
import favorites.FavoritesChoiceClickListener
import favorites.FavoritesListUpdater
import favorites.HiltViewBindingFavoritesFragment
import app.payment2.Record as Store
import io.renbeza.ui.main.MainViewModel
import io.renbeza.ui.main.R
import navigation.AppNavigator
import app.payment.ui.addMenuProvider
import app.payment.ui.createTitledDialogBuilder
import app.payment.ui.launchInLifecycle
import app.payment.ui.observeResult
import app.payment.ui.showDialogWith
import viewtools.ViewLookup

internal class FavoritesFragment : HiltViewBindingFavoritesFragment<Session>() {

    /**
     * Must be assigned before onViewCreated runs, since that method reads it to register the
     * config launcher.
     */
    lateinit var navigator: AppNavigator

    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * The lazy is kept in a field and favoritesViewModel delegates to it, so both give the same
     * instance.
     */
    @JvmField val viewModelLazy = viewModels<FavoritesViewModel> { defaultViewModelProviderFactory }
    private val favoritesViewModel: FavoritesViewModel by viewModelLazy

    /**
     * The lambdas only run when the adapter calls them, so favoritesViewModel is not touched while
     * the fragment is being constructed.
     */
    @JvmField val storeAdapter = FavoritesAdapter({ isStoreActive(it) }, { onStoreClick(it) })
    /**
     * Assigned in onViewCreated; launching it before then throws because it is lateinit.
     */
    lateinit var configLauncher: ActivityResultLauncher<Long>
    /**
     * Only the most recently shown dialog is kept, so only that one is dismissed in onDestroyView.
     */
    private var storeDialog: AlertDialog? = null

    /**
     * A single instance is needed so the provider removed from the activity is the same one that
     * was added.
     */
    private val menuProvider = MenuHandler()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_favorites, container, false)
        val recyclerViewId = R.id.recycler_view
        // The root layout is the swipe-to-refresh container; the list is looked up among its children
        val recyclerView = ViewLookup.findChildViewById<RecyclerView>(view, recyclerViewId)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(recyclerViewId))
        // The cast throws ClassCastException if the layout root is not a SwipeRefreshLayout; the
        // root is passed to Session twice.
        val swipeRefresh = view as SwipeRefreshLayout
        return bind(Session(swipeRefresh, recyclerView, swipeRefresh))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes an open dialog so it does not outlive the view it was created from.
        storeDialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!

        binding.recyclerView.apply {
            addItemDecoration(p_2(requireContext()))
            layoutManager = LinearLayoutManager(context)
            adapter = storeAdapter
        }

        binding.swipeRefresh.setOnRefreshListener { reloadFavorites() }

        // Routes the launcher's Boolean result to onConfigResult.
        configLauncher = navigator.registerConfigLauncher(this, ::onConfigResult)

        val stateFlow = favoritesViewModel.state
        // Collection is tied to the view's lifecycle, so it runs only while the view exists.
        launchInLifecycle(viewLifecycleOwner) {
            stateFlow.collect { state ->
                if (state.isMoreStores) {
                    addMenuProvider(this@FavoritesFragment, menuProvider)
                } else {
                    requireActivity().removeMenuProvider(menuProvider)
                }
                // The spinner follows the state, so a refresh started by a swipe stops when
                // isLoading turns false.
                this@FavoritesFragment.binding!!.swipeRefresh.isRefreshing = state.isLoading
                observeResult(this@FavoritesFragment, state.allStores, onSuccess = UnitLambda)
                observeResult(this@FavoritesFragment, state.favorites, FavoritesListUpdater(this@FavoritesFragment))
            }
        }
    }

    /**
     * A false result leaves the list as it is.
     */
    private fun onConfigResult(result: Boolean) {
        if (result) {
            reloadFavorites()
        }
    }

    private fun reloadFavorites() {
        mainViewModel.refresh()
        favoritesViewModel.refresh()
        // placeholderIndex is 0, so the list returns to its first row.
        binding!!.recyclerView.scrollToPosition(placeholderIndex)
    }

    /**
     * The adapter marks the store that the view model reports as the same as the current one.
     */
    private fun isStoreActive(store: Store): Boolean =
            favoritesViewModel.isSameStore(store)

    private fun onStoreClick(store: Store) {
        val ctx = requireContext()
        storeDialog = ctx.createTitledDialogBuilder(R.string.main_favorites_change_title)
                .setMessage(R.string.main_favorites_change_message)
                .setCancelButton()
                .setPositiveButton(R.string.common_proceed_label, FavoritesStoreClickListener(this, store, 1))
                .showDialogWith(WindowLambda)
    }

    private inner class MenuHandler : MenuProvider {

        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.favorites, menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
            R.id.add_store -> {
                val ctx = requireContext()
                // Returns true for add_store only; returning false leaves other menu items to
                // other handlers.
                storeDialog = ctx.createTitledDialogBuilder(R.string.main_favorites_add_title)
                        .setMessage(R.string.main_favorites_add_message)
                        .setCancelButton()
                        .setPositiveButton(R.string.common_proceed_label, FavoritesChoiceClickListener(this@FavoritesFragment, placeholderIndex))
                        .showDialogWith(WindowLambda)
                true
            }
            else -> false
        }
    }

    /** Whether a store of the list is the active one: FavoritesAdapter marks it and takes no click on it. */
    fun interface StoreActiveFunction : (Store) -> Boolean

    /** A tap on a store of the list. */
    fun interface StoreClickFunction : (Store) -> Unit

    companion object {

        /**
         * Used both as the scroll target after a reload and as the argument given to
         * FavoritesChoiceClickListener.
         */
        const val placeholderIndex = 0
    }
}
