package io.renbeza.ui.cancellation

import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import app.payment.ui.collectWhenResumed
import app.payment.ui.navigateTo
import app.payment.ui.onBackPressed
import app.payment.ui.setupToolbar
import cancel.HiltCancellationActivity
import io.renbeza.app.R
import io.renbeza.ui.common.databinding.ActivityFlowBinding

/**
 * The cancellation screen: cancels the transaction named by the TRANSACTION_ID extra (see
 * cancel.DetailsContract) through CancellationViewModel, showing the loading step while the request
 * runs and the result step once it answered.
 */
abstract class CancellationActivity : HiltCancellationActivity<ActivityFlowBinding>() {

    private val viewModel: CancellationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityFlowBinding.inflate(layoutInflater)
        setupToolbar(viewBinding.toolbar, null)
        // A cancel request cannot be taken back: back presses are ignored while it runs.
        onBackPressed { if (!viewModel.state.value.isLoading) finish() }
        navHost().navController.setGraph(R.xml.nav_cancellation)

        viewModel.state.collectWhenResumed(this) { state ->
            navHost().navController.navigateTo(
                if (state.isLoading) R.id.loading_fragment else R.id.result_fragment
            )
        }
    }

    private fun navHost() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
}
