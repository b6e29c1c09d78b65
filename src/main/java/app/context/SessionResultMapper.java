/*
 * Ignores its argument and returns the held source's hasPermissions() result, so the answer
 * reflects the host's state at the moment of the call.
 */
package app.context;

public final class SessionResultMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final StateSource owner;

    public SessionResultMapper(SessionHost stateSource) {
        super(1);
        this.owner = stateSource;
    }

    @Override
    public final Object invoke(Object terminalState) {
        return this.owner.hasPermissions();
    }
}
