package util;

import api.ApiErrorException;
import api.ErrorInfo;
import api.RequestContext;
import app.common2.ServerTime;
import app.font.FontUtils;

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
     * The exception an ErrorInfo of a call becomes, as FontUtils.createErrorResult builds it (through
     * the call's RequestContext): its message is message, else the cause's (fromArgument), else the
     * error's own; the cause is chained and the AppError left to the caller. Bits 2, 4 and 8 of mask
     * drop message, cause and fromArgument.
     */
    public static ApiErrorException createErrorResult$default(RequestContext context, ErrorInfo error, String message,
            Throwable cause, boolean fromArgument, int mask) {
        return FontUtils.<ApiErrorException>createErrorResult(context, error, message, cause, fromArgument, mask);
    }
}
