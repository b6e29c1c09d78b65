package util;

import app.font.FontUtils;

/**
 * Helpers the config flow's classes call on their sessions and for their toString texts.
 */
public final class FlowSupport {

    private FlowSupport() {
    }

    /**
     * The class name with the non-null arguments in brackets, as FontUtils.describeWithArgs
     * writes it.
     */
    public static String describe(Object self, Object[] args, boolean notable) {
        return FontUtils.describeWithArgs(self, args, notable);
    }

    /**
     * Hands an event to the session's running task, ahead of the one the caller returns; true
     * when the task's current listener took it.
     */
    public static boolean emit(config.flow.Session session, config.flow.SessionEvent event) {
        return session.getTask().dispatch(event);
    }

    /**
     * The id of the task the session belongs to, as the flow's log lines name it.
     */
    public static String idOf(config.flow.Session session) {
        return session.getTask().getId();
    }
}
