/*
 * Wraps an Apache HttpClient ResponseHandler so the builder is filled from the HttpResponse before
 * the wrapped handler reads it: a timer reading, the status code, then content length and type
 * when MetricsHelper finds them, and last the e call. The delegate's result is returned unchanged.
 */
package perf.net;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;

import com.google.firebase.perf.util.Timer;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

/**
 * Wrapper for Apache HTTP client {@link ResponseHandler} that logs network request.
 */
public final class MetricResponseHandler<T> implements ResponseHandler<T> {
  public final ResponseHandler<? extends T> delegate;
  public final NetworkRequestMetricBuilder metrics;
  public final Timer timer;

  public MetricResponseHandler(
      ResponseHandler<? extends T> responseHandler, Timer timer, NetworkRequestMetricBuilder metrics) {
    this.delegate = responseHandler;
    this.timer = timer;
    this.metrics = metrics;
  }

  /**
   * Delegate to original handler and log network metrics about an HTTP Request. Invoked at request
   * completion.
   */
  @Override
  public final T handleResponse(HttpResponse httpResponse) throws IOException {
    Long responseContentLength;
    String contentType;
    // All entries are set before delegate.handleResponse runs, so an exception from the delegate
    // does not stop them.
    metrics.n(timer.a());
    metrics.i(httpResponse.getStatusLine().getStatusCode());
    responseContentLength = MetricsHelper.getContentLength(httpResponse);
    // Length and type are optional; a null from MetricsHelper leaves that entry out.
    if (responseContentLength != null) {
      metrics.m(responseContentLength);
    }
    contentType = MetricsHelper.getContentType(httpResponse);
    if (contentType != null) {
      metrics.l(contentType);
    }
    metrics.e();
    return delegate.handleResponse(httpResponse);
  }
}
