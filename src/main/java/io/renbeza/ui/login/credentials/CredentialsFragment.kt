package io.renbeza.ui.login.credentials

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import app.payment.ui.collectWhenResumed
import app.ui.clicks2.ClickHandler
import app.ui.login.databinding.SubmitCredentialsBinding
import confirm.BindingFragment
import io.renbeza.ui.login.LoginViewModel
import payment.flow.Problem
import payment.flow.Transaction2

/**
 * The login form: user name and password. Submitting (the keyboard's done action on the password)
 * runs ClickHandler's credentials case (id 7), which posts them to the login flow of the
 * activity-scoped [LoginViewModel]. A refused attempt's reason shows on the password field.
 */
class CredentialsFragment : BindingFragment<SubmitCredentialsBinding>() {

    /** The login screens' shared view model; the form posts to its actions. */
    val choices: LoginViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SubmitCredentialsBinding.inflate(inflater, container, false).createView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val submit = ClickHandler(this, 7)
        getBinding().password.setOnEditorActionListener { field, actionId, _ ->
            // only the done action submits; other actions keep their default handling
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit.onClick(field)
                true
            } else false
        }
        // The flow asks again after a refusal: its prompt's message (the reason) shows as the
        // password field's error; the first prompt shows none.
        choices.flow.collectWhenResumed(viewLifecycleOwner) { state ->
            val prompt = state.loginFlowModel?.step as? Transaction2.StateUpdate.Pending
            val verdict = (prompt?.detail as? Pair<*, *>)?.first
            getBinding().password.error = if (verdict != null && verdict != Problem.CharsProblem.Verdict.FIRST) getString(prompt!!.sequence) else null
        }
    }
}
