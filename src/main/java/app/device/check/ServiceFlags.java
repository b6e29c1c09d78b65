/*
 * A setup function that registers three flags with a FlagSink: two with no condition, and flag 2
 * gated by a NotIdleFilter on the captured host. RuntimePermissions.addGranted applies it to a
 * FlagList.
 */
package app.device.check;

public final class ServiceFlags extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final HostContext host;

    public ServiceFlags(HostContext host) {
        super(2);
        this.host = host;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FlagSink flagSink = (FlagSink) obj;
        HostContext hostContext = (HostContext) obj2;
        flagSink.addFlag(32768, null);
        flagSink.addFlag(134217728, null);
        flagSink.addFlag(2, new NotIdleFilter(this.host));
        return kotlin.Unit.INSTANCE;
    }
}
