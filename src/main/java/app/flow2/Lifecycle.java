/*
 * Declares begin, pause and finish callbacks, typed by context and entity.
 */
package app.flow2;

public interface Lifecycle<M extends Context2, A extends app.flow.FlowEntity> {

    void begin();

    void pause();

    void finish();
}
