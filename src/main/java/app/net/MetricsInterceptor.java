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

/**
 * Records one performance metric per request, covering url, method, body sizes, content type,
 * status, attempt number and network choice.
 */
public final class MetricsInterceptor implements Interceptor {
    public final com.google.firebase.perf.FirebasePerformance factory;

    public MetricsInterceptor(com.google.firebase.perf.FirebasePerformance factory) {
        this.factory = factory;
    }

    @Override
    public final Response a(okhttp3.internal.http.RealInterceptorChain chain) {
        try {
            Request request = chain.e;
            com.google.firebase.perf.metrics.HttpMetric perfMetric;
            try {
                URL url = request.a_5.h();
                String method = request.b;
                perfMetric = new com.google.firebase.perf.metrics.HttpMetric(url, method, com.google.firebase.perf.transport.TransportManager.instance, new com.google.firebase.perf.util.Timer());
            } catch (Exception e) {
                // Without a metric the request still goes through.
                return chain.b(request);
            }
            RequestBody body = request.d;
            if (body != null) {
                long length = body.a();
                // A length of -1 is skipped, so only known sizes are recorded.
                if (length != -1L) {
                    perfMetric.a.j(length);
                }
            }
            CallContext context = CallContext.CurrentCall.current$app_log();
            perfMetric.b("attempt", String.valueOf(context.attempt));
            // Records only whether a network was specified, not which one.
            perfMetric.b("network", context.request.network == null ? "any" : "specified");
            Response response;
            try {
                if (false) {
                    throw (IOException) null;
                }
                perfMetric.b.e();
                perfMetric.a.k(perfMetric.b.a);
                response = chain.b(request);
                ResponseBody responseBody = response.g;
                if (responseBody != null) {
                    long length = responseBody.b();
                    if (length != -1L) {
                        perfMetric.a.m(length);
                    }
                    MediaType contentType = responseBody.d();
                    if (contentType != null) {
                        String str = contentType.a_5;
                        perfMetric.a.l(str);
                    }
                    // The status is recorded only when the response has a body.
                    int code = response.d;
                    perfMetric.a.i(code);
                }
            } catch (IOException e) {
                String message = e.getMessage();
                // Falls back to the class name when the exception has no message. The exception is
                // rethrown unchanged.
                perfMetric.b("error", message == null ? e.getClass().getName() : message);
                throw e;
            } finally {
                // Runs whether the call returns or throws.
                perfMetric.c();
            }
            return response;
        } catch (Throwable failure) {
            // Lets checked exceptions pass through unwrapped although this method declares none.
            throw rethrow(failure);
        }
    }

    @Override
    public final String toString() {
        return SdkUtils.describe(this, new Object[0], false);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
