package app.connect;

/**
 * A request to the bound service that could not be sent or answered. remote tells whether the far
 * side (rather than this process) is the cause; AppError maps it to the REMOTE or LOCAL tier.
 */
public class NetworkException extends RuntimeException {
    public final ServiceRequest request;
    public final boolean remote;

    public NetworkException(ServiceRequest request, String message, Throwable cause, boolean remote) {
        super(message, cause);
        this.request = request;
        this.remote = remote;
    }

    /**
     * Kotlin default-argument form: bit 4 of defaults leaves the cause null, bit 8 leaves remote
     * false.
     */
    public NetworkException(ServiceRequest request, String message, Throwable cause, boolean remote, int defaults) {
        this(request, message, (defaults & 4) != 0 ? null : cause, (defaults & 8) == 0 && remote);
    }
}
