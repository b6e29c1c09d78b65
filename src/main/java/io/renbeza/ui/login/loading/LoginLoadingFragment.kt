/*
 * Shows a status message on screen while login runs, taken from the login state in the view model
 * shared with the host activity.
 */
package io.renbeza.ui.login.loading

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.payment.ui.collectWhenResumed
import app.payment.ui.PaymentUtilsKt.getStatusMessage
import io.renbeza.ui.login.LoginViewModel
import uf.BaseFragment

internal class LoginLoadingFragment : BaseFragment() {

    private val viewModel: LoginViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.flow.collectWhenResumed(viewLifecycleOwner) {
            // A missing flow model passes a null state on rather than skipping the update.
            getStatusMessage(it.loginFlowModel?.state, requireContext()).also { message ->
                showMessage(message)
            }
        }
    }
}
