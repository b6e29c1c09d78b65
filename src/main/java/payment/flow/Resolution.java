package payment.flow;

import app.flow.FlowOwner;

public interface Resolution extends FlowOwner {
    /**
     * Both defaults return null, so implementations without codes need not override them.
     */
    default Integer getCode() {
        return null;
    }

    default Integer getErrorCode() {
        return null;
    }

    /**
     * The login's attempt limit and retry count asked for by the caller (LoginFlowContext keeps
     * them within range); null leaves the defaults.
     */
    default Integer getMaxAttempts() {
        return null;
    }

    default Integer getRetryCount() {
        return null;
    }

    Action getAction();

    /** The action, as the login metrics name it (lgn_variant). */
    default Action getVariant() {
        return getAction();
    }

    /** An owner's privileges are those of its action. */
    @Override
    default app.flow.PrivilegedFlow getPrivilegeHolder() {
        return getAction();
    }
}
