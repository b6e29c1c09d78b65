package app.flow;

/**
 * An action a flow context can wait for and consume: the context's isSatisfiedBy and
 * isAvailableFor take the class of such an action, and applyAction hands one to the context
 * before the reducer runs.
 */
public interface Flow extends FlowEntity {
}
