package app.sensor;

/**
 * A source of pushes from the backend (the session's sensor source): a flow of the pushes of one
 * type. app.request.ObjectFactory is one.
 */
public interface SensorSource {

    /** The pushes of type; a persistent entry outlives its last collector. */
    app.request.PushMessageFlow create(Class type, boolean persistent);
}
