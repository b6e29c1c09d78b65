/*
 * Reduces a bitmask event by OR-ing its bits into the flow context's mode and keeping every other
 * context field. For example, a mode of 0b0010 with a bitmask of 0b0100 becomes 0b0110.
 */
package config.flow;

public final class ConfigStateUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ConfigStateUpdater INSTANCE = new ConfigStateUpdater();

    public ConfigStateUpdater() {
        super(2);
    }

    @Override
    public final Object invoke(Object state, Object event) {
        Session session = (Session) state;
        SessionEvent.BitmaskEvent flowEvent = (SessionEvent.BitmaskEvent) event;
        FlowContext flowContext = session.config;
        // Copy mask 4079 is 0xFEF, which keeps every FlowContext field except mode (0x10), so only
        // the merged mode comes from the arguments.
        return Session.copyWith(session,
                FlowContext.copy(flowContext, null, false, false, flowContext.mode | flowEvent.bitmask, null, false, null, null, null, null, 4079),
                null, false, null, 0, 0, null, null, false, null, null, null, 0, 262141);
    }
}
