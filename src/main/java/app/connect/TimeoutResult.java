/*
 * NetworkException for the given request whose message is the request id, fixed text, then > and
 * the limit j.
 */
package app.connect;

public final class TimeoutResult extends NetworkException {
    public TimeoutResult(ServiceRequest serviceConnection, long j) {
        super(serviceConnection, serviceConnection.getId() + ": __8B35C844FDA39726D781BBA6CEF1D659041FF5C676EA2612AF3F9398F65A2D4D__ > " + j, (Throwable) null, false, 4);
    }
}
