package app.capability;

/**
 * A check of a requirement while a flow runs (transaction.ThresholdQuery): its result so far.
 */
public interface Check {
    /** The result; null while the check has not run. */
    Result getResult();

    enum Result {
        /** The requirement held. */
        MET,
        /** The requirement did not hold. */
        NOT_MET,
        /** The check was stopped before its flow ended. */
        CANCELLED
    }
}
