/*
 * Answers whether a given deployment is permitted, for flows over a FlowEntity type.
 */
package app.flow;

import app.payment2.Deployment;

public interface AccessChecker<A extends FlowEntity> {
    boolean isPermitted(Deployment value);
}
