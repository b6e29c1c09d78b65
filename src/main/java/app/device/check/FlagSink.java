/*
 * Receives integer flags, each with an optional condition on the host context.
 */
package app.device.check;

public interface FlagSink {
    void addFlag(int flag, kotlin.jvm.functions.Function1<? super HostContext, Boolean> condition);
}
