/*
 * Shows the outcome of login and ends the host activity with it. While the fragment is resumed,
 * each flow model from the activity-shared view model goes to showFlowModel. On success the
 * fragment sets the activity result and finishes. On retry it either finishes or launches login
 * again.
 */
package io.renbeza.ui.login.result

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import app.payment.ui.collectWhenResumed
import app.payment.ui.finishActivity
import app.payment.ui.isDisallowed
import io.renbeza.ui.login.LoginViewModel
import payment.flow.Transaction2
import failure.ui.ResultFragment

internal class LoginResultFragment : ResultFragment() {

    private val viewModel: LoginViewModel by activityViewModels()

    /**
     * Read fresh on each access, so callbacks see the latest flow value rather than the one
     * present at registration.
     */
    val loginResult: Transaction2? get() = viewModel.flow.value.loginFlowModel as Transaction2?

    private lateinit var loginLauncher: ActivityResultLauncher<Unit>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    
        // The callback finishes the activity whether or not login succeeded, and sets the activity
        // result only when it did.
        loginLauncher = navigator.registerLoginResult(this) { result ->
            if (result) {
                setActivityResult(loginResult)
            }
            finishActivity(this, loginResult)
        }

        viewModel.flow.collectWhenResumed(viewLifecycleOwner) {
            it.loginFlowModel?.also { loginResult ->
                showFlowModel(loginResult)
            }
        }
    }

    override fun <T> showSuccess(result: T): View? {
        val flowModel = result as? Transaction2
        setActivityResult(flowModel)
        finishActivity(this, flowModel)

        super.showSuccess(result)
        return null
    }

    override fun onContinueClick(view: View) = Unit
    override fun onRetryClick(view: View) = if (isDisallowed(loginResult)) {
            finishActivity(this, loginResult)
        } else {
            loginLauncher.launch(Unit)
        }
}
