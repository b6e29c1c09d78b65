package perf.net;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;
import com.google.firebase.perf.util.Timer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Request body stream that counts the bytes written and records, in metrics, the request size and
 * the time the request was sent (when the stream is closed). A write, flush or close that fails
 * records the time and logs the request as failed.
 */
public final class MetricOutputStream extends OutputStream {
    public final OutputStream outputStream;
    public final NetworkRequestMetricBuilder metrics;
    public final Timer timer;
    public long bytesWritten = -1L;

    public MetricOutputStream(OutputStream outputStream, NetworkRequestMetricBuilder metrics, Timer timer) {
        this.outputStream = outputStream;
        this.metrics = metrics;
        this.timer = timer;
    }

    @Override
    public void close() throws IOException {
        if (bytesWritten != -1L) {
            metrics.setRequestPayloadBytes(bytesWritten);
        }
        metrics.setTimeToRequestCompletedMicros(timer.a());
        try {
            outputStream.close();
        } catch (IOException ex) {
            fail();
            throw ex;
        }
    }

    @Override
    public void flush() throws IOException {
        try {
            outputStream.flush();
        } catch (IOException ex) {
            fail();
            throw ex;
        }
    }

    @Override
    public void write(int value) throws IOException {
        try {
            outputStream.write(value);
            add(1);
        } catch (IOException ex) {
            fail();
            throw ex;
        }
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        write(buffer, 0, buffer.length);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        try {
            outputStream.write(buffer, offset, length);
            add(length);
        } catch (IOException ex) {
            fail();
            throw ex;
        }
    }

    private void add(int count) {
        bytesWritten = (bytesWritten == -1L ? 0L : bytesWritten) + count;
        metrics.setRequestPayloadBytes(bytesWritten);
    }

    private void fail() {
        metrics.n(timer.a());
        MetricsHelper.logError(metrics);
    }
}
