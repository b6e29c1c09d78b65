/*
 * Wraps an OkHttp callback so each asynchronous call's outcome is recorded in a
 * NetworkRequestMetricBuilder, built from the given TransportManager, before the wrapped callback
 * sees it. The start time comes from the caller and the timer supplies the later reading.
 */
package perf.net;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;

import com.google.firebase.perf.transport.TransportManager;

import com.google.firebase.perf.util.Timer;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.HttpUrl;

/**
 * A callback implementation that wraps the user provided delegate callback
 */
public final class MetricCallback implements okhttp3.Callback {
  public final okhttp3.Callback delegate;
  public final NetworkRequestMetricBuilder metrics;
  public final long startTime;
  public final Timer timer;

  public MetricCallback(
      okhttp3.Callback delegate, TransportManager manager, Timer timer, long startTime) {
    this.delegate = delegate;
    metrics = new NetworkRequestMetricBuilder(manager);
    this.startTime = startTime;
    this.timer = timer;
  }

  @Override
  public final void onResponse(okhttp3.Call call, Response response) throws IOException {
    long now = timer.a();
    // The builder and timer reading go to FirebasePerfOkHttpClient before the delegate runs, so
    // they are handed on even if the delegate throws.
    FirebasePerfOkHttpClient.a(response, metrics, startTime, now);
    this.delegate.onResponse(call, response);
  }

  @Override
  public final void onFailure(okhttp3.Call call, IOException ioException) {
    // With no response, URL and method come from the call's request, each only when present.
    Request request = call.request();
    if (request != null) {
      HttpUrl url = request.url();
      if (url != null) {
        metrics.o(url.url().toString());
      }
      String method = request.method();
      if (method != null) {
        metrics.h(method);
      }
    }
    // The start time, a timer reading and the MetricsHelper.logError call all happen before
    // delegate.onFailure, so the failure is recorded whatever the delegate does.
    metrics.k(startTime);
    metrics.n(timer.a());
    MetricsHelper.logError(metrics);
    delegate.onFailure(call, ioException);
  }
}
