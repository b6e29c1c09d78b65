/*
 * Wraps an HttpURLConnection, forwarding each call to it while filling a
 * NetworkRequestMetricBuilder: the URL at construction, a start reading and the request method on
 * first use, then response code, content type and length as they are read. Returned streams are
 * wrapped in MetricInputStream or MetricOutputStream with the same builder and timer, so reading
 * and writing carry on the record. Where an IOException is caught, the builder gets a timer
 * reading and goes to MetricsHelper.logError before the exception is rethrown. connectTime and
 * responseTime use -1 for unset, so each is set at most once.
 */
package perf.net;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;

import com.google.firebase.perf.util.Timer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import zb.r_2;

/**
 * Wrapper for {@link HttpURLConnection} that adds networking metric logging.
 */
public final class MetricHttpUrlConnection {
  public static final com.google.firebase.perf.logging.AndroidLogger logger = com.google.firebase.perf.logging.AndroidLogger.d();
  public final HttpURLConnection connection;
  public final NetworkRequestMetricBuilder metrics;
  public final Timer timer;
  /**
   * -1 until connect or recordRequestMethod first runs; the -1 check makes the start reading
   * happen once per wrapper.
   */
  public long connectTime;
  /**
   * -1 until getResponseCode or getResponseMessage first runs; later calls keep the first value.
   */
  public long responseTime;

  public MetricHttpUrlConnection(
      HttpURLConnection httpURLConnection, Timer timer, NetworkRequestMetricBuilder metrics) {
    this.connectTime = -1L;
    this.responseTime = -1L;
    this.connection = httpURLConnection;
    this.metrics = metrics;
    this.timer = timer;
    // The URL is stored at once, so the builder has it even if no other method is ever called.
    metrics.o(httpURLConnection.getURL().toString());
  }

  /**
   * Connect and record time to start the request.
   */
  public final void connect() throws IOException {
    // Same -1 guard as recordRequestMethod, so whichever of the two runs first sets connectTime
    // and the other leaves it.
    if (connectTime == -1L) {
      timer.e();
      long l = timer.a;
      connectTime = l;
      metrics.k(l);
    }
    try {
      connection.connect();
      return;
    }
    catch (IOException ex) {
      // A failed connect still gets a timer reading and is passed to MetricsHelper.logError; the
      // same exception is then rethrown.
      metrics.n(timer.a());
      MetricsHelper.logError(metrics);
      throw ex;
    }
  }

  @Override
  public final boolean equals(Object obj) {
    // Defers to the wrapped connection, as hashCode and toString do.
    return connection.equals(obj);
  }

  public final Object getContent() throws IOException {
    recordRequestMethod();
    // The code is read outside the try, so an IOException from it propagates without the logError
    // step below.
    metrics.i(connection.getResponseCode());
    try {
      Object obj = connection.getContent();
      // A stream result is wrapped in MetricInputStream with the same builder and timer, leaving
      // the rest of the record to it; any other content gets its length, a timer reading and the e
      // call here.
      if (obj instanceof java.io.InputStream) {
        metrics.l(connection.getContentType());
        return new MetricInputStream((java.io.InputStream) obj, metrics, timer);
      }
      else {
        metrics.l(connection.getContentType());
        metrics.m(Long.valueOf(connection.getContentLength()));
        metrics.n(timer.a());
        metrics.e();
        return obj;
      }
    }
    catch (IOException ex) {
      metrics.n(timer.a());
      MetricsHelper.logError(metrics);
      throw ex;
    }
  }

  /**
   * Same flow as getContent, with classes passed to getContent(Class[]).
   */
  public final Object getContentOfTypes(Class[] classes) throws IOException {
    recordRequestMethod();
    metrics.i(connection.getResponseCode());
    try {
      Object obj = connection.getContent(classes);
      if (obj instanceof java.io.InputStream) {
        metrics.l(connection.getContentType());
        return new MetricInputStream((java.io.InputStream) obj, metrics, timer);
      }
      else {
        metrics.l(connection.getContentType());
        metrics.m(Long.valueOf(connection.getContentLength()));
        metrics.n(timer.a());
        metrics.e();
        return obj;
      }
    }
    catch (IOException ex) {
      metrics.n(timer.a());
      MetricsHelper.logError(metrics);
      throw ex;
    }
  }

  public final InputStream getErrorStream() {
    recordRequestMethod();
    try {
      metrics.i(connection.getResponseCode());
    }
    // This is our best effort at obtaining the response code. We should still log the event
    // without the response code.
    catch (IOException ex) {
      logger.a("IOException thrown trying to obtain the response code");
    }
    // A null error stream is returned as it is, without a wrapper.
    InputStream inputStream = connection.getErrorStream();
    if (inputStream != null) {
      return new MetricInputStream(inputStream, metrics, timer);
    }
    return inputStream;
  }

  public final InputStream getInputStream() throws IOException {
    recordRequestMethod();
    // Code and content type are read before the try, so an IOException from them skips the
    // logError step.
    metrics.i(connection.getResponseCode());
    metrics.l(connection.getContentType());
    try {
      InputStream inputStream = connection.getInputStream();
      if (inputStream != null) {
        return new MetricInputStream(inputStream, metrics, timer);
      }
      return inputStream;
    }
    catch (IOException ex) {
      metrics.n(timer.a());
      MetricsHelper.logError(metrics);
      throw ex;
    }
  }

  /**
   * Neither the method nor a response code is recorded here; asking the connection for the
   * response code would end the request before its body is written.
   */
  public final OutputStream getOutputStream() throws IOException {
    try {
      OutputStream outputStream = connection.getOutputStream();
      if (outputStream != null) {
        return new MetricOutputStream(outputStream, metrics, timer);
      }
      return outputStream;
    }
    catch (IOException ex) {
      metrics.n(timer.a());
      MetricsHelper.logError(metrics);
      throw ex;
    }
  }

  /**
   * Log the {@link HttpURLConnection} request method.
   */
  public final void recordRequestMethod() {
    // Shares the -1 guard with connect, so the start reading is taken once.
    if (connectTime == -1L) {
      timer.e();
      long l = timer.a;
      connectTime = l;
      metrics.k(l);
    }
    String method = connection.getRequestMethod();
    // With no method set, doOutput decides: POST when output is on, otherwise GET.
    if (method != null) {
      metrics.h(method);
    }
    else if (connection.getDoOutput()) {
      metrics.h("POST");
    }
    else {
      metrics.h("GET");
    }
  }

  public final int getResponseCode() throws IOException {
    recordRequestMethod();
    // Only the first of getResponseCode and getResponseMessage stores the reading in responseTime
    // and passes it to the builder through metrics.h; later calls skip this.
    if (responseTime == -1L) {
      long l = timer.a();
      responseTime = l;
      r_2.a_2 builder = metrics.h;
      builder.s();
      ib.h_2.N((ib.h_2) builder.b, l);
    }

    try {
      int code = connection.getResponseCode();
      metrics.i(code);
      return code;
    }
    catch (IOException ex) {
      metrics.n(timer.a());
      MetricsHelper.logError(metrics);
      throw ex;
    }
  }

  public final String getResponseMessage() throws IOException {
    recordRequestMethod();
    if (responseTime == -1L) {
      long l = timer.a();
      responseTime = l;
      r_2.a_2 builder = metrics.h;
      builder.s();
      ib.h_2.N((ib.h_2) builder.b, l);
    }

    try {
      String message = connection.getResponseMessage();
      // The message path records the code too, so either call leaves it in the builder.
      metrics.i(connection.getResponseCode());
      return message;
    }
    catch (IOException ex) {
      metrics.n(timer.a());
      MetricsHelper.logError(metrics);
      throw ex;
    }
  }

  @Override
  public final int hashCode() {
    return connection.hashCode();
  }

  @Override
  public final String toString() {
    return connection.toString();
  }
}
