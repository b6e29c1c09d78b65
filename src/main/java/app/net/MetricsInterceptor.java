package app.net;

import java.io.IOException;
import java.net.URL;

import jk.b0_2;
import jk.e0_2;
import jk.f0_2;
import jk.h0_2;
import jk.w_2;
import jk.x_2;
import util.SdkUtils;

/**
 * Records one performance metric per request, covering url, method, body sizes, content type,
 * status, attempt number and network choice.
 */
public final class MetricsInterceptor implements w_2 {
    public final wa.c_2 factory;

    public MetricsInterceptor(wa.c_2 factory) {
        this.factory = factory;
    }

    @Override
    public final f0_2 a(ok.g_2 chain) {
        try {
            b0_2 request = chain.e;
            bb.e_2 perfMetric;
            try {
                URL url = request.a_5.h();
                String method = request.b;
                perfMetric = new bb.e_2(url, method, gb.e_2.u, new hb.k_2());
            } catch (Exception e) {
                // Without a metric the request still goes through.
                return chain.b(request);
            }
            e0_2 body = request.d;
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
            f0_2 response;
            try {
                if (false) {
                    throw (IOException) null;
                }
                perfMetric.b.e();
                perfMetric.a.k(perfMetric.b.a);
                response = chain.b(request);
                h0_2 responseBody = response.g;
                if (responseBody != null) {
                    long length = responseBody.b();
                    if (length != -1L) {
                        perfMetric.a.m(length);
                    }
                    x_2 contentType = responseBody.d();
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
