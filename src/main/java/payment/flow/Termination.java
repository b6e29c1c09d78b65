/*
 * A Resolution holding an action, an optional code and an optional error code. The constructor
 * copies the action and code into both the primary fields and the accessor fields, so the two
 * pairs always agree.
 */
package payment.flow;

public final class Termination implements Resolution {

    // primaryAction and primaryCode back toString, the others the accessors
    public final Action primaryAction;
    public final Integer primaryCode;
    public final Action action;
    public final Integer code;
    public final Integer errorCode;

    @Override
    public final Action getAction() {
        return action;
    }

    @Override
    public final Integer getCode() {
        return code;
    }

    @Override
    public final Integer getErrorCode() {
        return errorCode;
    }

    /**
     * Only the error code is set in a single place; the action and code each fill two fields.
     */
    public Termination(Action primaryAction, Integer primaryCode, Integer errorCode) {
        this.primaryAction = primaryAction;
        this.primaryCode = primaryCode;
        this.action = primaryAction;
        this.code = primaryCode;
        this.errorCode = errorCode;
    }

    @Override
    public final String toString() {
        Action action = this.primaryAction;
        Integer code = this.primaryCode;
        // With a null code the result is just the action name, for example LOGIN; with code 3 it
        // is "LOGIN: 3".
        return code == null
                ? action.toString()
                : action + ": " + code;
    }
}
