package perf.net;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import bb.f_2;

import gb.e_2;

import hb.k_2;

import java.io.IOException;

import jk.b0_2;
import jk.f0_2;
import jk.v_2;

/**
 * A callback implementation that wraps the user provided delegate callback
 */
public final class MetricCallback implements jk.f_2 {
  public final jk.f_2 delegate;
  public final f_2 metrics;
  public final long startTime;
  public final k_2 timer;

  public MetricCallback(
      jk.f_2 delegate, e_2 manager, k_2 timer, long startTime) {
    this.delegate = delegate;
    // Each callback builds its own metrics from manager.
    metrics = new f_2(manager);
    this.startTime = startTime;
    this.timer = timer;
  }

  @Override
  public final void a(nk.e_2 call, f0_2 response) {
    long now = timer.a();
    FirebasePerfOkHttpClient.a(response, metrics, startTime, now);
    // Metrics go out before the delegate is called, on success and failure alike.
    this.delegate.a(call, response);
  }

  @Override
  public final void c(nk.e_2 call, IOException ioException) {
    // On failure the request, its URL or its method may be absent; only present values are
    // recorded.
    b0_2 request = call.b;
    if (request != null) {
      v_2 url = request.a_5;
      if (url != null) {
        metrics.o(url.h().toString());
      }
      String method = request.b;
      if (method != null) {
        metrics.h(method);
      }
    }
    metrics.k(startTime);
    metrics.n(timer.a());
    MetricsHelper.logError(metrics);
    delegate.c(call, ioException);
  }
}
