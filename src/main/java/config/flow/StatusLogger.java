/*
 * Shared stateless Function3 that logs at level 5 through the session's reporter and returns
 * BitmaskEvent(2). The format string's two %s slots are filled with FontUtils.describe(session)
 * and the session's scheduler, and only the first argument is used.
 */
package config.flow;

import app.font.FontUtils;

public final class StatusLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public static final StatusLogger INSTANCE = new StatusLogger();

    public StatusLogger() {
        super(3);
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        final Session session = (Session)o;
        session.reporter.log(5,
                "__36DC33473191B9C0F1D7024D7DB69565686B7E35BD7E56BC154887899563529CEF2920AC4515956AC784CEAE23844A56__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                FontUtils.describe(session), session.scheduler);
        return new SessionEvent.BitmaskEvent(2);
    }
}
