package app.login;

import dh.Function1;
import eh.Intrinsics;
import eh.Lambda;

import io.renbeza.ui.login.LoginViewModel;

import payment.flow.LoginFlowModel;

import zj.MutableStateFlow;

public final class LoginModelUpdater extends Lambda implements Function1<LoginFlowModel, Boolean> {
    public final LoginViewModel $viewModel;

    public LoginModelUpdater(LoginViewModel loginViewModel) {
        super(1);
        this.$viewModel = loginViewModel;
    }

    /**
     * Wraps each model in a fresh LoginViewState and publishes it to the view model's state flow.
     * The result is always true.
     */
    @Override
    public final Boolean invoke(LoginFlowModel model) {
        Intrinsics.checkNotNullParameter(model, "model");
        MutableStateFlow<LoginViewState> flow = this.$viewModel.viewState;
        flow.setValue(new LoginViewState(model));
        return Boolean.TRUE;
    }
}
