/*
 * Boolean view of a flow's state: final, processing, success, active, activating, attesting.
 */
package app.flow;

public interface FlowStateFlags {
    boolean getFinal();

    boolean getProcessing();

    boolean getSuccess();

    boolean getActive();

    boolean getActivating();

    boolean getAttesting();
}
