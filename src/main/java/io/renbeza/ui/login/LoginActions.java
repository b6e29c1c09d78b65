package io.renbeza.ui.login;

import app.flow.FlowInput;

import payment.flow.Processor;

/**
 * The inputs the login screens hand to their login flow (the credentials form posts the entered
 * credentials here). Each input is handled by the flow as an app event.
 */
public final class LoginActions {
    private final Processor flow;

    public LoginActions(Processor flow) {
        this.flow = flow;
    }

    /** Hands the input to the flow; false when the flow does not take it in its current step. */
    public final boolean post(FlowInput input) {
        // accepts dispatches the input; matches would end the flow (handleEvent), as close does.
        return this.flow.accepts((payment.flow.Fault) input);
    }
}
