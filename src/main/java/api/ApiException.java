/*
 * IOException for a failed call that carries the server's AppError, the scope tag, a request id, a
 * status code and a clock skew. A null or blank message becomes "communication error", so every
 * instance has readable text. The AppErrorSource and ScopeHolder views read and write the response
 * and session fields. The minimum log level follows from the response's code.
 */
package api;

import java.io.IOException;

import app.error.AppError;
import app.error.AppErrorSource;
import app.log.DefaultLevels;
import app.sdk.action.ScopeHolder;
import app.tag.Tag2;



public class ApiException extends IOException implements DefaultLevels, ScopeHolder, AppErrorSource {

    public AppError response;

    public Tag2 session;

    public Long requestId;

    public Integer statusCode;

    /** The clock skew (server minus local time, ms) the failed call saw, when a response carried a date. */
    public Long clockSkew;

    public ApiException() {
        // The no-argument form passes null, so its message is "communication error".
        this(null);
    }

    public ApiException(String message) {
        // A null message, or one for which kotlin.text.StringsKt.Q is true, becomes "communication error".
        super(message == null || kotlin.text.StringsKt.isBlank(message) ? "communication error" : message);
        final class SelfProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public SelfProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return ApiException.this;
            }
        }
        kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new SelfProvider());
    }

    @Override
    public final AppError getFailure2() {
        return this.response;
    }

    @Override
    public final Tag2 getTag() {
        return this.session;
    }

    @Override
    public final void setScope(Tag2 delegate) {
        this.session = delegate;
    }

    @Override
    public final Integer getMinLevel() {
        AppError response = this.response;
        // No response gives null, code 500 gives 6 and any other code gives 5; for example a 404
        // response yields 5.
        return response != null ? Integer.valueOf(response.code == 500 ? 6 : 5) : null;
    }
}
