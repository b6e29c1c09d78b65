/*
 * Predicate passed to the merchant worker's access request that accepts a terminal state only when
 * that state is not busy.
 */
package config.flow;

import id.TerminalState;

public final class MchIdleFilter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final static MchIdleFilter INSTANCE = new MchIdleFilter();

    public MchIdleFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object  state) {
        TerminalState c2 = (TerminalState) state;

        return !c2.getBusy();
    }

}
