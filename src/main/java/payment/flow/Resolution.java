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

    Action getAction();
}
