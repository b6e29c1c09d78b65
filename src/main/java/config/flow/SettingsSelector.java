package config.flow;

import app.flow2.Mode;
import app.payment2.Deployment;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Takes the deployment from the session's own configuration. The event and the target mode never
 * change the result.
 */
public final class SettingsSelector extends Lambda<Boolean> implements Function3<Session, SessionEvent.SdkEvent, Mode, Boolean> {

    /** The singleton instance. */
    public static final SettingsSelector INSTANCE = new SettingsSelector();

    /** Creates a new instance. */
    public SettingsSelector() {
        super(3);
    }

    @Override
    public Boolean invoke(Session session1, SessionEvent.SdkEvent evnt, Mode toMode) {
        Session session = session1;
        SessionEvent.SdkEvent $dstr$event = evnt;
        // A guard: the engine reads the result as Boolean; the deployment comes from the session's flow config.
        return session.holder.getSource() != null;
    }

}
