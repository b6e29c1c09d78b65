/*
 * OkHttp interceptor that adjusts timeouts per call from the request's policies, read from the
 * CallContext active on the current thread. GET requests, matched case-insensitively, count as
 * reads and other methods as writes. The timeout policy replaces the read or write timeout. The
 * connect timeout takes the retry policy when present; otherwise it takes the timeout policy when
 * that is below the 30-second default, converted to milliseconds. The resulting values are logged
 * at level 3 before the chain proceeds.
 */
package app.net;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import api.BaseRequest;

import app.font.FontUtils;

import kotlin.text.StringsKt;

import log.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class TimeoutInterceptor implements Interceptor {

    public final int readTimeout;

    public final int writeTimeout;

    @Override
    public final String toString() {
        Object[] args = new Object[]{this.readTimeout, this.writeTimeout};
        return FontUtils.describeWithArgs(this, args, false);
    }

    public TimeoutInterceptor(TimeUnit unit) {
        // With unit SECONDS both thresholds are 30000 ms, matching the 30-second defaults set on
        // the OkHttp builder.
        this.readTimeout = (int) TimeUnit.MILLISECONDS.convert(30L, unit);
        this.writeTimeout = (int) TimeUnit.MILLISECONDS.convert(30L, unit);
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        CallContext context = CallContext.CurrentCall.current$app_log();
        BaseRequest request = context.request;
        // Both policies are in milliseconds and either may be null, which leaves the client's
        // defaults in place.
        Integer timeoutPolicy = request.getTimeoutPolicy(context);
        Integer retryPolicy = request.getRetryPolicy(context);
        Request original = chain.request();
        boolean read = StringsKt.equals(original.method(), "get", true);
        int timeout;
        if (read) {
            if (timeoutPolicy != null) {
                timeout = timeoutPolicy;
                chain = chain.withReadTimeout(timeout, TimeUnit.MILLISECONDS);
            }

            if (retryPolicy != null) {
                timeout = retryPolicy;
                chain = chain.withConnectTimeout(timeout, TimeUnit.MILLISECONDS);
            } else if (timeoutPolicy != null && timeoutPolicy < readTimeout) {
                timeout = timeoutPolicy;
                chain = chain.withConnectTimeout(timeout, TimeUnit.MILLISECONDS);
            }
        } else {
            if (timeoutPolicy != null) {
                timeout = timeoutPolicy;
                chain = chain.withWriteTimeout(timeout, TimeUnit.MILLISECONDS);
            }

            if (retryPolicy != null) {
                timeout = retryPolicy;
                chain = chain.withConnectTimeout(timeout, TimeUnit.MILLISECONDS);
            } else if (timeoutPolicy != null && timeoutPolicy < writeTimeout) {
                timeout = timeoutPolicy;
                chain = chain.withConnectTimeout(timeout, TimeUnit.MILLISECONDS);
            }
        }

        Logger l = context.logger;
        if (l != null && l.isLoggable(3)) {
            Object[] messageArgs = new Object[]{read ? "read" : "write",
                    chain.connectTimeoutMillis(), read ? chain.readTimeoutMillis() :
                    chain.writeTimeoutMillis(), request};
            String messageFormat = "__24A205D0055C159D8BB62558E9FCBDABC0BEF842700877D88275A1AE5AA7961B__%s__0257014F4A79062EC00F637D0E0AD5C8__%d__4E156A3BFC6CFA89A180BBBD004698B6__%d__C31BBFE6052348918D69FF740A4B2ECA__%s";
            l.logMessage(3, l.buildMessage(messageArgs, messageFormat), l.config.prefix);
        }

        // The unchanged original request proceeds on the adjusted chain, so only timeouts differ.
        return chain.proceed(original);
    }

}
