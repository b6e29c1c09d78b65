/*
 * Callback that takes each LoginFlowModel, publishes it to the view model's state flow, and always
 * returns true.
 */
package app.login;


import io.renbeza.ui.login.LoginViewModel;

import payment.flow.LoginFlowModel;


public final class LoginModelUpdater extends kotlin.jvm.internal.Lambda<Boolean> implements kotlin.jvm.functions.Function1<LoginFlowModel, Boolean> {
    public final LoginViewModel $viewModel;

    public LoginModelUpdater(LoginViewModel loginViewModel) {
        super(1);
        this.$viewModel = loginViewModel;
    }

    @Override
    public final Boolean invoke(LoginFlowModel model) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "model");
        kotlinx.coroutines.flow.MutableStateFlow<LoginViewState> flow = this.$viewModel.viewState;
        // A fresh LoginViewState wraps the model. StateFlow skips values equal to the current one,
        // so an equal model notifies no collectors.
        flow.setValue(new LoginViewState(model));
        return Boolean.TRUE;
    }
}
