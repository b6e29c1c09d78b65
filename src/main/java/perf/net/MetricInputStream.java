/*
 * Every call is forwarded to the wrapped stream, and the three long fields hold the state the
 * calls share. Each read and each positive skip passes through count, which stamps the first-read
 * time on its first call and then either adds to the byte total or records completion once at end
 * of stream. close stamps completion only if count has not, closes the inner stream, then reports
 * what is known. Any IOException first goes through fail and is then rethrown unchanged.
 */
package perf.net;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;
import com.google.firebase.perf.util.Timer;

import java.io.IOException;
import java.io.InputStream;

/**
 * Response body stream that counts the bytes read and records, in metrics, the time the response
 * completed: at the end of the stream or when it is closed, whichever comes first. A read or close
 * that fails records the time and logs the request as failed.
 */
public final class MetricInputStream extends InputStream {
    public final InputStream inputStream;
    public final NetworkRequestMetricBuilder metrics;
    public final Timer timer;
    /**
     * -1 means not yet known: close and count check for it, so a size or time is reported only
     * once it has been set.
     */
    public long bytesRead = -1L;
    public long timeToResponseInitiated = -1L;
    public long timeToResponseCompleted = -1L;

    public MetricInputStream(InputStream inputStream, NetworkRequestMetricBuilder metrics, Timer timer) {
        this.inputStream = inputStream;
        this.metrics = metrics;
        this.timer = timer;
    }

    @Override
    public int available() throws IOException {
        try {
            return inputStream.available();
        } catch (IOException ex) {
            fail();
            throw ex;
        }
    }

    @Override
    public void close() throws IOException {
        // The time is taken before closing the inner stream, so a close after end of stream keeps
        // the completion time count already fixed.
        long duration = timer.a();
        if (timeToResponseCompleted == -1L) {
            timeToResponseCompleted = duration;
        }
        try {
            inputStream.close();
            // A stream closed before any read or skip reports no size.
            if (bytesRead != -1L) {
                metrics.m(bytesRead);
            }
            if (timeToResponseInitiated != -1L) {
                ib.h_2.N((ib.h_2) metrics.h.b, timeToResponseInitiated);
            }
            metrics.n(timeToResponseCompleted);
            metrics.e();
        } catch (IOException ex) {
            fail();
            throw ex;
        }
    }

    @Override
    public void mark(int readLimit) {
        inputStream.mark(readLimit);
    }

    @Override
    public boolean markSupported() {
        return inputStream.markSupported();
    }

    @Override
    public int read() throws IOException {
        try {
            int value = inputStream.read();
            // read() gives a byte as 0 to 255 or -1, so a byte counts as one and -1 passes through
            // as end of stream.
            count(value == -1 ? -1 : 1);
            return value;
        } catch (IOException ex) {
            fail();
            throw ex;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        try {
            int read = inputStream.read(buffer, offset, length);
            // With length 0 the read gives 0, which adds nothing but still stamps the first-read
            // time.
            count(read);
            return read;
        } catch (IOException ex) {
            fail();
            throw ex;
        }
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public void reset() throws IOException {
        try {
            inputStream.reset();
        } catch (IOException ex) {
            fail();
            throw ex;
        }
    }

    @Override
    public long skip(long count) throws IOException {
        try {
            long skipped = inputStream.skip(count);
            if (skipped > 0) {
                // count takes an int, so a large skip is capped: a skip of 3,000,000,000 bytes
                // counts as 2,147,483,647. A skip of zero changes no state.
                count((int) Math.min(skipped, Integer.MAX_VALUE));
            }
            return skipped;
        } catch (IOException ex) {
            fail();
            throw ex;
        }
    }

    /** Counts read bytes; -1 (end of stream) fixes the completion time and builds the metric. */
    private void count(int read) {
        long duration = timer.a();
        if (timeToResponseInitiated == -1L) {
            timeToResponseInitiated = duration;
        }
        if (read == -1) {
            if (timeToResponseCompleted == -1L) {
                timeToResponseCompleted = duration;
                metrics.n(timeToResponseCompleted);
                metrics.e();
            }
        } else {
            // The total starts at -1, so a first chunk of 512 bytes gives 0 + 512 = 512, not 511.
            bytesRead = (bytesRead == -1L ? 0L : bytesRead) + read;
            metrics.m(bytesRead);
        }
    }

    private void fail() {
        metrics.n(timer.a());
        MetricsHelper.logError(metrics);
    }
}
