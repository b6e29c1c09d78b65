/*
 * Resolves the notification-permission message string inside a replaceable group that it opens and
 * closes itself, then returns it. The function keeps no state, so one INSTANCE serves all callers,
 * and its shape fits DualContentItem's leading and trailing parameters.
 */
package app.status;

public final class NotificationPermissionMessageText extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final NotificationPermissionMessageText INSTANCE = new NotificationPermissionMessageText();

    public NotificationPermissionMessageText() {
        super(2);
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        composer.startReplaceableGroup(-1821610411);
        String text = androidx.compose.ui.res.StringResources_androidKt.stringResource(
                io.renbeza.ui.common.R.string.status_error_notification_permission_message, composer, 0);
        composer.endReplaceableGroup();
        return text;
    }
}
