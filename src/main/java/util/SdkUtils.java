package util;

import api.ApiErrorException;
import api.ErrorInfo;
import api.RequestContext;
import app.common2.ServerTime;
import app.font.FontUtils;
import app.parser.ResponseMappers;

/**
 * Helpers of the REST client (RestCallAdapter, ApiRequestInterceptor): log descriptions, the
 * clock skew of a call, and the exception a call's error becomes.
 */
public final class SdkUtils {

    private SdkUtils() {
    }

    /** Same as FontUtils.describeWithArgs. */
    public static String describe(Object self, Object[] args, boolean notable) {
        return FontUtils.describeWithArgs(self, args, notable);
    }

    /**
     * The failure message of a call with the clock skew it saw, and that skew: the server time of
     * the call's last response minus the local time in ms, or null when no response carried a
     * date. A known skew is named in the message when it is not zero, or always when force is set.
     */
    public static kotlin.Pair<String, Long> withClockSkew(RequestContext context, String message, boolean force) {
        ServerTime serverTime = context != null ? context.getConfig2() : null;
        Long skew = serverTime != null ? serverTime.serverMillis - serverTime.localMillis : null;
        if (message != null && skew != null && (force || skew != 0L)) {
            message = message + " (clock skew " + skew + " ms)";
        }
        return new kotlin.Pair<>(message, skew);
    }

    /**
     * The exception an ErrorInfo of a call becomes: its message is the error's, its scope the
     * call's tag, and the cause, when given, is attached (chained as the Throwable cause when
     * chain is set; otherwise only its scope is taken over). Its AppError is the given response,
     * or null for the caller to fill in. Bit 1 of mask drops response, bit 2 cause and bit 3 chain
     * (their defaults: null, null, false).
     */
    public static ApiErrorException createErrorResult$default(RequestContext context, ErrorInfo error, app.error.AppError response,
            Throwable cause, boolean chain, int mask) {
        if ((mask & 2) != 0) {
            response = null;
        }
        if ((mask & 4) != 0) {
            cause = null;
        }
        if ((mask & 8) != 0) {
            chain = false;
        }
        ApiErrorException exception = new ApiErrorException(error, error.getMessage(), response);
        exception.setScope(context.getTag());
        if (cause != null) {
            ResponseMappers.propagateError(exception, cause, chain);
        }
        return exception;
    }
}
