/*
 * An entity type whose instances report enabled unless overridden.
 */
package app.flow2;

import app.flow.FlowEntity;

public interface Condition2 extends FlowEntity {

    default boolean isEnabled() {
        return true;
    }
}
