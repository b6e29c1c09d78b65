package failure;

/**
 * FailureException implements this to expose the failure it wraps.
 */
public interface HasFailure {
    public Failure getFailure();
}
