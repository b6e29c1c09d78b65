/*
 * Immutable view state that holds the current login flow model and compares by value.
 */
package app.login;


import payment.flow.LoginFlowModel;

import base.ViewState;

public final class LoginViewState implements ViewState {
    public final LoginFlowModel loginFlowModel;

    /**
     * The no-argument form starts with no model, so it equals any other state whose model is null.
     */
    public LoginViewState() {
        this(null);
    }

    public LoginViewState(LoginFlowModel loginFlowModel) {
        this.loginFlowModel = loginFlowModel;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoginViewState)) {
            return false;
        }
        LoginViewState loginViewState = (LoginViewState) other;
        // Equality and hashing depend only on the model.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.loginFlowModel, loginViewState.loginFlowModel);
    }

    @Override
    public final int hashCode() {
        LoginFlowModel loginFlowModel = this.loginFlowModel;
        // A null model hashes to 0, which keeps hashing consistent with equals when two null
        // models compare equal.
        if (loginFlowModel == null) {
            return 0;
        }
        return loginFlowModel.hashCode();
    }

    @Override
    public final String toString() {
        return "LoginViewState(loginFlowModel=" + this.loginFlowModel + ')';
    }
}
