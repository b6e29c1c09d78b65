/*
 * Records a Firebase Performance HttpMetric for each request passing through the OkHttp chain. It
 * captures payload sizes, content type, status code, the attempt number and network choice from
 * the current call context, and any I/O error message. The metric starts just before the call
 * proceeds and stops in a finally block, so it is closed whether the call returns or throws.
 */
package app.net;

import java.io.IOException;
import java.net.URL;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import util.SdkUtils;

public final class MetricsInterceptor implements Interceptor {
    public final com.google.firebase.perf.FirebasePerformance factory;

    public MetricsInterceptor(com.google.firebase.perf.FirebasePerformance factory) {
        this.factory = factory;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        try {
            Request request = chain.request();
            com.google.firebase.perf.metrics.HttpMetric perfMetric;
            try {
                URL url = request.url().url();
                String method = request.method();
                perfMetric = this.factory.newHttpMetric(url, method);
            } catch (Exception e) {
                // Without a metric the request still goes through.
                return chain.proceed(request);
            }
            RequestBody body = request.body();
            if (body != null) {
                // contentLength() returns -1 when the size is unknown, and such sizes are not
                // recorded.
                long length = body.contentLength();
                if (length != -1L) {
                    perfMetric.setRequestPayloadSize(length);
                }
            }
            CallContext context = CallContext.CurrentCall.current$app_log();
            // attempt is set by RestCallAdapter.createAttempt before the call executes; network
            // reads "any" when the request names no network.
            perfMetric.putAttribute("attempt", String.valueOf(context.attempt));
            perfMetric.putAttribute("network", context.request.network == null ? "any" : "specified");
            Response response;
            try {
                if (false) {
                    throw (IOException) null;
                }
                perfMetric.start();
                response = chain.proceed(request);
                ResponseBody responseBody = response.body();
                // Sizes, content type and response code are recorded only when the response has a
                // body.
                if (responseBody != null) {
                    long length = responseBody.contentLength();
                    if (length != -1L) {
                        perfMetric.setResponsePayloadSize(length);
                    }
                    MediaType contentType = responseBody.contentType();
                    if (contentType != null) {
                        String str = contentType.toString();
                        perfMetric.setResponseContentType(str);
                    }
                    int code = response.code();
                    perfMetric.setHttpResponseCode(code);
                }
            } catch (IOException e) {
                String message = e.getMessage();
                // Uses the exception's class name when it has no message, then rethrows the same
                // exception.
                perfMetric.putAttribute("error", message == null ? e.getClass().getName() : message);
                throw e;
            } finally {
                perfMetric.stop();
            }
            return response;
        } catch (Throwable failure) {
            // Any failure, checked or not, leaves unchanged and unwrapped.
            throw rethrow(failure);
        }
    }

    @Override
    public final String toString() {
        return SdkUtils.describe(this, new Object[0], false);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
