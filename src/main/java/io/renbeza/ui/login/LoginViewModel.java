package io.renbeza.ui.login;

import base.RequestStore;
import app.login.LoginModelUpdater;
import app.login.LoginViewState;
import app.payment.ui.PaymentUtilsKt;
import login.flow.LoginManager;
import payment.flow.Action;
import payment.flow.Machine;
import payment.flow.Processor;
import payment.flow.Termination;

public final class LoginViewModel extends RequestStore<LoginViewState> {
    private final Processor flow;

    public final Machine store;

    /**
     * The manager passed in is also kept as the store field.
     */
    public LoginViewModel(final LoginManager store) {
        super(new LoginViewState(null));
        this.store = store;
        // An action already found in the store is reused; a new session is created only when none
        // exists.
        Processor action = PaymentUtilsKt.findFirstAction(store);
        Action variant;
        if (action == null) {
            // No pending action: start a new session, unlocking if one already finished.
            if (store.isFinished()) {
                variant = Action.UNLOCK;
            } else {
                variant = Action.LOGIN;
            }
            action = store.createSession(new Termination(variant, null, null));
        }
        this.flow = action;
        // The flow lives as long as this view model and is closed in onCleared.
        this.flow.attach(new LoginModelUpdater(this));
    }

    /**
     * The screens' name for the published login state (the state flow of RequestStore); the login
     * flow itself stays private to this view model.
     */
    public final kotlinx.coroutines.flow.StateFlow<LoginViewState> getFlow() {
        return uiState;
    }

    /** Where the login screens post their inputs (the entered credentials) to the login flow. */
    public final LoginActions getActions() {
        return new LoginActions(this.flow);
    }

    @Override
    public final void onCleared() {
        this.flow.close(null);
    }
}
