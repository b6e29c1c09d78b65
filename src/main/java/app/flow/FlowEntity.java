package app.flow;

/**
 * Anything a flow takes in: the actions, events and signals dispatched to a flow, which its
 * listeners, guards and reducers are typed on.
 */
public interface FlowEntity {
}
