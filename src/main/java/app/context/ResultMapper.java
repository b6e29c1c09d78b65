/*
 * Maps any argument to the held source's hasPermissions() answer and ignores the argument itself.
 * The host passed in is stored under its StateSource type.
 */
package app.context;

public final class ResultMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final StateSource this_$receiver;

    public ResultMapper(SessionHost stateSource) {
        super(1);
        this.this_$receiver = stateSource;
    }

    @Override
    public final Object invoke(Object terminalState) {
        return this.this_$receiver.hasPermissions();
    }
}
