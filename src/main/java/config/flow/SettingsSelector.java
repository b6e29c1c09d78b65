package config.flow;

import app.flow2.Mode;
import app.payment2.Deployment;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Takes the deployment from the session's own configuration. The event and the target mode never
 * change the result.
 */
public final class SettingsSelector extends Lambda<Deployment> implements Function3<Session, SessionEvent.SdkEvent, Mode, Deployment> {

    /** The singleton instance. */
    public static final SettingsSelector INSTANCE = new SettingsSelector();

    /** Creates a new instance. */
    public SettingsSelector() {
        super(3);
    }

    @Override
    public Deployment invoke(Session session1, SessionEvent.SdkEvent evnt, Mode toMode) {
        Session session = session1;
        SessionEvent.SdkEvent $dstr$event = evnt;
        return session.config.deployment;
    }

}
