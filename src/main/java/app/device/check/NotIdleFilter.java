/*
 * A host-context predicate that ignores its argument and is true while the verbose setting of the
 * captured host is off; ServiceFlags attaches it to flag 2.
 */
package app.device.check;

public final class NotIdleFilter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final HostContext host;

    public NotIdleFilter(HostContext host) {
        super(1);
        this.host = host;
    }

    @Override
    public final Object invoke(Object obj) {
        HostContext context = (HostContext) obj;
        return Boolean.valueOf(!this.host.getSettings().isVerbose());
    }
}
