/*
 * Shows a daily report screen by collecting the fragment's own DailyReportViewModel state and
 * redrawing the refresh spinner, any failure and the batch details on each emission.
 * Pull-to-refresh calls viewModel.refresh(), and its result comes back through the same collector.
 * Each emission also posts a titled route to the activity-wide MainViewModel, built from the
 * navigation argument's date in the receipts locale.
 */
package io.renbeza.ui.main.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import databinding.ContentDailyReportBatchLineBinding
import databinding.DailyReportBinding
import app.payment.ui.formatDate
import app.payment.ui.formatDateTime
import app.payment.ui.getCardIconRes
import app.payment.ui.launchInLifecycle
import app.payment.ui.showFailure
import base.BaseFragment as BindingFragment
import fragments.DailyReportArgs
import io.renbeza.ui.main.MainScreen
import io.renbeza.ui.main.MainViewModel
import io.renbeza.ui.main.Route

class DailyReportFragment : BindingFragment<DailyReportBinding>() {

    val args by navArgs<DailyReportArgs>()

    private val mainViewModel by activityViewModels<MainViewModel>()
    /**
     * Scoped to this fragment, while mainViewModel is shared through the activity.
     */
    private val viewModel by viewModels<DailyReportViewModel>()

    /** View models from the app's factories (through the Hilt activity), as the main graph's other screens get them. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = app.viewmodel.hilt.ViewModelFactories.createFromActivity(requireActivity(), super.defaultViewModelProviderFactory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        attachBinding(DailyReportBinding.inflate(inflater, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.refresh.setOnRefreshListener { viewModel.refresh() }

        launchInLifecycle(viewLifecycleOwner) {
            // The title route is posted again on every emission, not only when the view is first
            // created.
            viewModel.state.collect { state ->

                mainViewModel.postEvent(
                    Route.TitledRoute(
                        formatDate(args.date, mainViewModel.receipts.locale),
                        MainScreen.DefaultScreen,
                    )
                )

                binding.refresh.isRefreshing = state.isLoading

                // A failure is shown on each emission that still carries it, so the same failure
                // can be shown more than once.
                state.failure?.let { failure -> requireActivity().showFailure(failure) }

                // With no batch info, the batch views keep whatever the last emission drew.
                state.batchInfo?.let { info ->

                    binding.lastRecon.setValue(formatDateTime(info.lastReconciliation, mainViewModel.receipts.locale))
                    // The STAN range is shown as "min - max", so 12 and 40 give "12 - 40".
                    binding.stanRef.setValue("${info.stanMin} - ${info.stanMax}")
                    binding.batchNumber.setValue(info.batchNumber)

                    binding.batchLayout.apply {
                        // Cleared first so that rows from an earlier emission are not added twice.
                        removeAllViews()

                        // Each batch line gets a freshly inflated row, added to batchLayout in
                        // list order.
                        info.batchLines.forEach { line ->
                            ContentDailyReportBatchLineBinding.inflate(layoutInflater, null, false).apply {

                                schemeIcon.setImageResource(line.cardScheme.getCardIconRes(false))

                                // Stays false when purchases is null, which hides that row with
                                // GONE so it takes no space.
                                var visible = false

                                line.purchases?.let { (count, amount) ->
                                    visible = true
                                    batchPurchases.visibility = View.VISIBLE
                                    batchPurchases.setLabel(count.toString())
                                    batchPurchases.setValue(amount.formatWithDefaults())
                                }

                                if (!visible) batchPurchases.visibility = View.GONE

                                // Reset so the refunds row depends only on its own pair.
                                visible = false

                                line.refunds?.let { (count, amount) ->
                                    visible = true
                                    batchRefunds.visibility = View.VISIBLE
                                    batchRefunds.setLabel(count.toString())
                                    batchRefunds.setValue(amount.formatWithDefaults())
                                }

                                if (!visible) batchRefunds.visibility = View.GONE

                                addView(root)
                            }
                        }
                    }

                    // The summary is hidden when there are no batch lines, but its rows are still
                    // filled below.
                    binding.sumLayout.visibility = if (info.batchLines.isNotEmpty()) View.VISIBLE else View.GONE
                    // Each pair holds a count, shown as the label, and an amount, shown formatted
                    // as the value.
                    binding.purchases.setLabel(info.purchases.first.toString())
                    binding.purchases.setValue(info.purchases.second.formatWithDefaults())
                    binding.refunds.setLabel(info.refunds.first.toString())
                    binding.refunds.setValue(info.refunds.second.formatWithDefaults())
                    binding.total.setLabel(info.total.first.toString())
                    binding.total.setValue(info.total.second.formatWithDefaults())
                }
            }
        }
    }
}
