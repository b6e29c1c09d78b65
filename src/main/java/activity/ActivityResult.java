package activity;

/**
 * Result codes the PIN activity puts in the "ACTIVITY_RESULT" extra of its result broadcast.
 */
public enum ActivityResult {
    ACTIVITY_RESULT_SUCCESS(0),
    ACTIVITY_RESULT_CANCELLED(1),
    ACTIVITY_RESULT_FAILURE_KM_FAIL(2),
    ACTIVITY_RESULT_CANCELLED_PAUSED(3),
    ACTIVITY_RESULT_LOST_FOCUS(4),
    ACTIVITY_RESULT_FAILURE_OVERLAID_FULL(5),
    ACTIVITY_RESULT_FAILURE_OVERLAID_PART(6);

    private final int value;

    ActivityResult(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
