package io.renbeza.ui.config.loading

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.fragment.HiltFragment
import app.payment.ui.collectWhenResumed
import app.payment.ui.PaymentUtilsKt.getStatusMessage
import io.renbeza.ui.config.ConfigViewModel

/**
 * The config screen's loading step: the spinner of LoadingFragment with a message telling where
 * the install or update flow stands.
 */
class ConfigLoadingFragment : HiltFragment() {

    // Scoped to the activity, so this fragment follows the same config flow as the other steps.
    private val viewModel: ConfigViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.state.collectWhenResumed(viewLifecycleOwner) {
            // A flow model not yet known still gives a message to show.
            setLoadingMessage(getStatusMessage(it.configFlowModel?.state, requireContext()))
        }
    }
}
