/*
 * Adds to BaseFlow one flag saying whether the flow is required.
 */
package app.flow;

public interface ExtendedFlow extends BaseFlow {
    boolean isRequired();
}
