package perf.net;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;

import org.apache.http.Header;
import org.apache.http.HttpMessage;
import org.apache.http.HttpResponse;

/**
 * Helpers the instrumented network clients share: reading content length and type from an Apache
 * HTTP message, and closing the metric of a request that failed.
 */
public final class MetricsHelper {

    public static final com.google.firebase.perf.logging.AndroidLogger logger = com.google.firebase.perf.logging.AndroidLogger.d();

    private MetricsHelper() {
    }

    /**
     * The content-length header of the response as a number; null when it is missing or not a
     * number.
     */
    public static Long getContentLength(HttpResponse response) {
        try {
            Header header = response.getFirstHeader("content-length");
            if (header != null) {
                return Long.parseLong(header.getValue());
            }
        } catch (NumberFormatException ex) {
            logger.a("The content-length value is not a valid number");
        }
        return null;
    }

    /**
     * The content-type header of the message; null when it is missing.
     */
    public static String getContentType(HttpMessage message) {
        Header header = message.getFirstHeader("content-type");
        return header != null ? header.getValue() : null;
    }

    /**
     * A request that failed before any response code was known counts as a client-side error; the
     * metric is built (and so reported) in either case.
     */
    public static void logError(NetworkRequestMetricBuilder metrics) {
        if (!metrics.hasHttpResponseCode()) {
            metrics.setNetworkClientErrorReason();
        }
        metrics.e();
    }
}
