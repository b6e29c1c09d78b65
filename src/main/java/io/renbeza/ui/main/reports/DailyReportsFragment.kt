/*
 * Shows the list of end-of-day report entries with pull-to-refresh, and opens a single report when
 * an entry is tapped. onCreateView builds the view binding by hand. onViewCreated wires up the
 * swipe layout and the RecyclerView, then collects the list view model's state for the view
 * lifecycle. It mirrors the loading flag on the refresh spinner and hands the entries to an
 * EntriesObserver. The adapter's click callback leads to onDailyReportClick, which navigates with
 * the tapped entry's values.
 */
package io.renbeza.ui.main.reports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.p_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import databinding.DailyReportsBinding
import app.payment.ui.launchInLifecycle
import app.payment.ui.observeResult
import io.renbeza.sdk.domain.EndOfDayReportEntry
import io.renbeza.ui.main.MainViewModel
import io.renbeza.ui.main.R
import kotlinx.coroutines.flow.StateFlow
import app.ui.reports.DailyReportsAdapter
import app.ui.reports.DailyReportsViewState
import app.ui.reports.EntriesObserver
import app.ui.reports.NavigateToDailyReport
import app.ui.reports.ViewBindingHiltFragment

class DailyReportsFragment : ViewBindingHiltFragment<DailyReportsBinding>() {

    /**
     * This view model is scoped to the activity, so the receipts locale comes from the activity's
     * view model rather than from this fragment's.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    private val dailyReportsViewModel: DailyReportsViewModel by viewModels()

    /**
     * Public field created together with the fragment; every item click goes to
     * onDailyReportClick.
     */
    @JvmField val adapter = DailyReportsAdapter(::onDailyReportClick)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_daily_reports, container, false)
        // id is updated before each lookup, so when a lookup fails it holds the ID of the view
        // that was missing.
        var id = R.id.daily_reports
        val dailyReports = ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (dailyReports != null) {
            id = R.id.empty_view
            val empty = ViewBindings.findChildViewById<TextView>(view, id)
            if (empty != null) {
                id = R.id.swipe_refresh
                val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, id)
                if (swipeRefresh != null) {
                    // The layout root is cast to ConstraintLayout, so a layout with a different
                    // root type throws ClassCastException here.
                    return bindView(
                        DailyReportsBinding(
                            view as ConstraintLayout,
                            dailyReports,
                            empty,
                            swipeRefresh
                        )
                    )
                }
            }
        }
        // Reports the first view of the layout that could not be found
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            swipeRefresh.setOnRefreshListener { dailyReportsViewModel.refresh() }
            dailyReports.addItemDecoration(p_2(requireContext()))
            val linearLayoutManager = LinearLayoutManager(dailyReports.context)
            dailyReports.layoutManager = linearLayoutManager
            // The locale is set before the adapter is attached to the list.
            adapter.locale = mainViewModel.receipts.locale
            dailyReports.adapter = adapter
            val state: StateFlow<DailyReportsViewState> = dailyReportsViewModel.uiState
            launchInLifecycle(viewLifecycleOwner) {
                state.collect {
                    // The spinner follows isLoading, so it also turns on for refreshes the view
                    // model starts by itself, such as the one in its init.
                    binding.swipeRefresh.isRefreshing = it.isLoading
                    // A new observer is built for each emitted state.
                    observeResult(it.entries, EntriesObserver(binding, this@DailyReportsFragment))
                }
            }
        }
    }

    private fun onDailyReportClick(entry: EndOfDayReportEntry) {
        val batchNumber = entry.code
        val dateTime = entry.timestamp
        findNavController().navigate(
            NavigateToDailyReport(batchNumber, dateTime)
        )
    }
}
