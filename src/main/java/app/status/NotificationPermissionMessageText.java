package app.status;

public final class NotificationPermissionMessageText extends eh.l_2 implements dh.p_2 {
    /**
     * Stateless, so one shared instance serves every caller.
     */
    public static final NotificationPermissionMessageText INSTANCE = new NotificationPermissionMessageText();

    public NotificationPermissionMessageText() {
        super(2);
    }

    @Override
    public final Object t0(Object composerArg, Object changedArg) {
        e0.i_2 composer = (e0.i_2) composerArg;
        ((Number) changedArg).intValue();
        // This call is paired with the E call before returning, and its key differs from every
        // other text class in this package.
        composer.e(-1821610411);
        String text = androidx.appcompat.widget.o_2.u(
                io.renbeza.ui.common.R.string.status_error_notification_permission_message, composer);
        composer.E();
        return text;
    }
}
