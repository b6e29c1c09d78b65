/*
 * Shows the list of events held by EventsViewModel. The view model is created lazily through a
 * factory taken from the hosting activity. onCreateView inflates the layout and builds the binding
 * by hand, failing if a required child view is absent. onViewCreated attaches the adapter, then
 * collects the view model's state for the view's lifecycle and updates the list and the empty
 * message.
 */
package io.renbeza.ui.main.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.payment.ui.launchInLifecycle
import base.BaseFragment
import bg.EventsAdapter
import io.renbeza.ui.main.R
import zf.FragmentEventsBinding

/**
 * Android fragment (view-controller) that displays a list of events. The fragment controls an
 * [EventsViewModel], which drives its UI state.
 */
class EventsFragment : BaseFragment<FragmentEventsBinding>() {

    /**
     * The view model is resolved lazily on first access in onViewCreated, using the overridden
     * defaultViewModelProviderFactory.
     */
    private val viewModelDelegate = viewModels<EventsViewModel>()

    /** View models from the app's factories (through the Hilt activity), as the main graph's other screens get them. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = app.viewmodel.hilt.ViewModelFactories.createFromActivity(requireActivity(), super.defaultViewModelProviderFactory)

    /**
     * There is one adapter per fragment instance, and it is attached again to each new
     * RecyclerView in onViewCreated.
     */
    private val adapter = EventsAdapter()

    /* --
     *  Lifecycle
     * ------------------------------------------------------------------------------------------ */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_events, container, false)
        // Id of the view being looked up, reported if it is missing
        var viewId = R.id.empty_view
        val emptyView = androidx.viewbinding.ViewBindings.findChildViewById(view, viewId) as TextView?
        if (emptyView != null) {
            viewId = R.id.events
            val events = androidx.viewbinding.ViewBindings.findChildViewById(view, viewId) as RecyclerView?
            if (events != null) {
                // The cast requires the layout's root to be a ConstraintLayout; any other root
                // makes it throw.
                return bindView(FragmentEventsBinding(view as ConstraintLayout, emptyView, events))
            }
        }
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Find views.

        val events = binding!!.events

        // View
        events.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        events.layoutManager = LinearLayoutManager(events.context)
        events.adapter = adapter

        // State
        val uiState = viewModelDelegate.value.uiState
        // Collection is launched from viewLifecycleOwner, so it follows the view rather than the
        // fragment.
        viewLifecycleOwner.launchInLifecycle {
            uiState.collect { state ->
                state.events?.also {
                    // An empty list shows the empty message and is still submitted, so rows from
                    // an earlier list are removed.
                    binding!!.emptyView.isVisible = it.isEmpty()
                    adapter.submitList(it)
                }
            }
        }
    }
}
