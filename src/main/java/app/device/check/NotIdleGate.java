/*
 * The same predicate as NotIdleFilter: it ignores its argument and is true only while the captured
 * host's settings are not verbose.
 */
package app.device.check;

public final class NotIdleGate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final HostContext host;

    public NotIdleGate(HostContext host) {
        super(1);
        this.host = host;
    }

    @Override
    public final Object invoke(Object obj) {
        HostContext context = (HostContext) obj;
        return Boolean.valueOf(!this.host.getSettings().isVerbose());
    }
}
