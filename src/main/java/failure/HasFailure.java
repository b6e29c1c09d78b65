package failure;

/**
 * FailureException implements this to expose the failure it wraps.
 */
public interface HasFailure {
    public Failure getFailure();

    /** The same failure, under the name the flow classes call and override. */
    public default Failure getFailure2() {
        return getFailure();
    }
}
