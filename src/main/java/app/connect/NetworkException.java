package app.connect;

import app.font.FontUtils;

/**
 * A request to or from a bound POS app that could not be delivered. {@link #remote} says whether
 * the failure lies on the other side (a dead binder) rather than here.
 */
public class NetworkException extends RuntimeException {
    public final ServiceRequest request;
    public final boolean remote;

    public NetworkException(ServiceRequest request, String message, Throwable cause, boolean remote) {
        super(message);
        this.request = request;
        this.remote = remote;
        FontUtils.chainCause(this, cause);
    }

    /**
     * Kotlin-style defaults: mask bit 4 leaves out the cause, bit 8 makes the failure local.
     */
    public NetworkException(ServiceRequest request, String message, Throwable cause, boolean remote, int mask) {
        this(request, message, (mask & 4) != 0 ? null : cause, (mask & 8) == 0 && remote);
    }

    @Override
    public String toString() {
        return FontUtils.describeWithArgs(this, new Object[]{getMessage(), request, remote}, false);
    }
}
