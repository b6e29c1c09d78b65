package app.flow;

/**
 * A flow event that aborts the flow it reaches (app.callback.Aborted): a listener registry offers
 * one as the default parent of a task it refuses to run.
 */
public interface FlowAbort extends FlowEvent {
}
