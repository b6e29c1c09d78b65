package io.renbeza.ui.config

import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import app.payment.ui.collectWhenResumed
import app.payment.ui.navigateTo
import app.payment.ui.setupToolbar
import io.renbeza.ui.common.databinding.ActivityFlowBinding
import transaction2.Outcome
import ui.config.ConfigBaseActivity

/**
 * The config (store link) screen: hosts the loading, store list and result steps of the install or
 * update flow of ConfigViewModel and moves between them as the flow's state changes. Started
 * through ui.config.ConfigContract with the STORE_ID extra (null: the user picks the store).
 */
abstract class ConfigActivity : ConfigBaseActivity<ActivityFlowBinding>() {

    private val viewModel: ConfigViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityFlowBinding.inflate(layoutInflater)
        // Leaving through the toolbar ends the activity with no result.
        setupToolbar(viewBinding.toolbar) { finish() }
        navHost().navController.setGraph(R.xml.nav_config)

        viewModel.state.collectWhenResumed(this) { state ->
            val model = state.configFlowModel
            val destinationId = when {
                model == null -> null
                model.state.final -> R.id.result_fragment
                // the flow waits for the store to link: the store list is shown
                model.isAt(Outcome.Navigation::class) -> R.id.stores_fragment
                else -> R.id.loading_fragment
            }
            destinationId?.let { navHost().navController.navigateTo(it) }
        }
    }

    private fun navHost() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
}
