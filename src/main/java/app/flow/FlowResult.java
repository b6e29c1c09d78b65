package app.flow;

/**
 * FlowContext reads a failure from a step only if it also implements HasFailure.
 */
public interface FlowResult {
    boolean isComplete();

    FlowStateFlags getState();

    /** Only a complete result is reported with the final model (ReduceFunction). */
    default boolean isValid() {
        return isComplete();
    }
}
