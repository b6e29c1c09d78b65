/*
 * Predicate handed to the update worker's access request that accepts a terminal state only while
 * it is not busy.
 */
package config.flow;

import id.TerminalState;

public final class UdpIdleFilter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final static UdpIdleFilter INSTANCE = new UdpIdleFilter();

    public UdpIdleFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object  state) {
        TerminalState c2 = (TerminalState) state;

        return !c2.getBusy();
    }

}
