package failure;

/**
 * Broad area a failure belongs to; UNSPECIFIED marks failures that have no category.
 */
public enum FailureCategory {

    /**
     * Failures related to transactions.
     */
    TRANSACTION,

    /**
     * Failures related to configuration.
     */
    CONFIG,

    /**
     * Failures related to login.
     */
    LOGIN,

    /**
     * Failures related to attestation.
     */
    ATTESTATION,

    /**
     * Failures related to the kernel.
     */
    KERNEL,

    /**
     * Failures related to the pin code entry.
     */
    PIN,

    /**
     * Failures related to the backend.
     */
    BACKEND,

    /**
     * Failures related to app operation.
     */
    APP,

    /**
     * Failures without category.
     */
    UNSPECIFIED,
}
