package io.renbeza.ui.login

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import app.login.InjectableActivity
import app.payment.ui.collectWhenResumed
import app.payment.ui.isBusy
import app.payment.ui.navigateTo
import app.payment.ui.setupToolbar
import io.renbeza.app.R
import io.renbeza.ui.common.databinding.ActivityFlowBinding
import javax.inject.Inject
import navigation.AppNavigator

/**
 * The login screen: hosts the loading, credentials and result steps of the login flow and moves
 * between them as the flow's state changes. Started through app.login.LoginContract (the phone and
 * tablet variants differ only in class), it answers RESULT_OK once the login succeeded.
 */
abstract class LoginActivity : InjectableActivity<ActivityFlowBinding>() {

    private val viewModel: LoginViewModel by viewModels()

    @Inject
    lateinit var navigator: AppNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityFlowBinding.inflate(layoutInflater)
        // Leaving the login through the toolbar ends the activity with no result.
        setupToolbar(viewBinding.toolbar) { finish() }
        navHost().navController.setGraph(R.xml.nav_login)

        viewModel.flow.collectWhenResumed(this) { state ->
            val model = state.loginFlowModel
            val destinationId = when {
                // no flow model yet: the loading screen stays
                model == null -> null
                // the result screen finishes the activity (or retries) once the flow has ended
                model.state.final -> R.id.result_fragment
                // the flow waits for input from this app: the credentials form
                model.state.awaiting && model.state.local -> R.id.credentials_fragment
                model.state.isBusy() -> R.id.loading_fragment
                else -> null
            }
            destinationId?.let { navHost().navController.navigateTo(it) }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.intro, menu)
        return true
    }

    /** The language item opens the language screen, as on the intro screen. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.language) {
            navigator.openLanguage(this)
            true
        } else super.onOptionsItemSelected(item)

    private fun navHost() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
}
