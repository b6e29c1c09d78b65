package api;

/**
 * What builds the exception a failed request raises for an error the server or a response
 * mapping reported: the request context of the call (RequestContext builds an ApiErrorException).
 * app.font.FontUtils.createErrorResult and raiseError go through it.
 */
public interface RequestErrorFactory {

    /**
     * The exception for error: its message is message, else (fromArgument: a bad argument in the
     * response) the cause's message, else the error's own; cause chained.
     */
    Exception createError(ErrorInfo error, String message, Throwable cause, boolean fromArgument);
}
