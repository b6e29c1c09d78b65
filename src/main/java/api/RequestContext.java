package api;

import app.common2.ServerTime;
import app.sdk.action.ActionHost;
import app.tag.Tag2;

/**
 * BaseRequest casts every ActionHost it receives to this type.
 */
public interface RequestContext extends ActionHost, RequestErrorFactory {
    @Override
    Tag2 getTag();

    Integer getPriority();

    ServerTime getConfig2();

    int getRetryCount();

    BaseRequest getRequest();

    ApiMarker getEnvironment();

    /**
     * The request being run; ActionHost's name for getRequest.
     */
    @Override
    default BaseRequest getStore() {
        return getRequest();
    }

    /**
     * The SDK environment of the call; ActionHost's name for getEnvironment.
     */
    @Override
    default ApiMarker getConfig() {
        return getEnvironment();
    }

    /**
     * The number of the current attempt, as getRetryCount.
     */
    default int getAttempt() {
        return getRetryCount();
    }

    /**
     * The tag of the current attempt; its name is the api-request-id the server echoes.
     */
    default Tag2 getAction() {
        return getTag();
    }

    /**
     * Where the call comes from: the request's tag, whose name the errors of the call take as
     * their id.
     */
    default Tag2 getSource() {
        return getTag();
    }

    /** The endpoint of the call, named by the request's tag (getSource). */
    default Tag2 getEndpoint() {
        return getSource();
    }

    /**
     * An ApiErrorException for error, tagged with this call: its message is message, else (for a
     * bad argument in the response) the cause's message, else the error's own; cause chained.
     */
    @Override
    default Exception createError(ErrorInfo error, String message, Throwable cause, boolean fromArgument) {
        String text = message != null ? message
                : (fromArgument && cause != null && cause.getMessage() != null ? cause.getMessage() : error.getMessage());
        ApiErrorException result = new ApiErrorException(error, text, null);
        result.session = getTag();
        if (cause != null && cause != result) result.initCause(cause);
        return result;
    }
}
