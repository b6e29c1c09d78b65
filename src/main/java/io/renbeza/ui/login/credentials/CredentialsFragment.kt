package io.renbeza.ui.login.credentials

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import app.ui.clicks2.ClickHandler
import app.ui.login.databinding.SubmitCredentialsBinding
import confirm.BindingFragment
import io.renbeza.ui.login.LoginViewModel

/**
 * The login form: user name and password. Submitting (the keyboard's done action on the password)
 * runs ClickHandler's credentials case (id 7), which posts them to the login flow of the
 * activity-scoped [LoginViewModel].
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
    }
}
