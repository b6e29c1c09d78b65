/*
 * Shows the outcome of a config flow and closes the hosting activity based on it. The config flow
 * model comes from the activity-scoped ConfigViewModel, whose state is collected once the view
 * exists. Retry starts the config activity with the view model's store id through a launcher
 * registered in onViewCreated. The boolean that activity returns reaches onResult, which sets the
 * activity result only on success and always finishes.
 */
package io.renbeza.ui.config.result

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import app.payment.ui.finishActivity
import common.isDisallowed
import app.payment.ui.launchInLifecycle
import transaction2.Transaction2 as ConfigFlowModel
import io.renbeza.ui.config.ConfigViewModel
import io.renbeza.ui.config.R
import result.AsyncResult
import binding.ResultBinding
import ui.config2.HiltFragmentBase

internal class ConfigResultFragment : HiltFragmentBase() {

    /**
     * Assigned in onViewCreated, so a retry click before the view is created would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var configLauncher: ActivityResultLauncher<Long>
    /**
     * Activity-scoped, so this fragment reads the same state object as the store list in the same
     * activity.
     */
    private val viewModel by activityViewModels<ConfigViewModel>()

    /**
     * (Re)starts the config activity.
     */
    override fun onRetryClick(view: View) {
        // A disallowed config flow is not retried, the activity is finished instead.
        if (getConfigFlow().isDisallowed()) return finishActivity(getConfigFlow())

        configLauncher.launch(viewModel.storeId)
    }

    override fun onContinueClick(view: View) {
        finishActivity(getConfigFlow())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        configLauncher = navigator.registerConfigLauncher(this, ::onResult)

        launchInLifecycle(viewLifecycleOwner) {
            viewModel.state.collect {
                val flowModel = it.configFlowModel
                // A present flow model wins over a stores failure; when neither holds, the
                // collector shows nothing new.
                when {
                    flowModel != null -> showFlowModel(flowModel)
                    it.storesResult is AsyncResult.Failure -> showFailure((it.storesResult as AsyncResult.Failure).error)
                }
            }
        }
    }

    /**
     * Displays the config result.
     */
    override fun <T> showSuccess(flow: T): View? {
        super.showSuccess(flow)

        val data = (flow as ConfigFlowModel)

        // The result comes from the view model's current state, not from the flow argument cast
        // above.
        setActivityResult(getConfigFlow())

        val binding = viewBinding!! as ResultBinding

        binding.statusTitle.text = getString(R.string.config_success_title, data.store?.name)

        return null
    }

    /**
     * Processes the activity result of the config flow. Sets the activity result on success and
     * finishes the activity after.
     */
    private fun onResult(ok: Boolean) = run {
        if (ok) setActivityResult(getConfigFlow())
        finishActivity(getConfigFlow())
    }

    /**
     * Read at call time, so it reflects the latest state and is null until a flow model has been
     * set.
     */
    private fun getConfigFlow() = viewModel.state.value.configFlowModel
}
