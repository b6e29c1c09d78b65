/*
 * Resolves the time message string against the composition's current resources, inside a
 * replaceable group it opens and closes itself. One stateless INSTANCE serves all callers, and its
 * shape fits DualContentItem's label parameters.
 */
package app.status;

public final class TimeMessageText extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final TimeMessageText INSTANCE = new TimeMessageText();

    public TimeMessageText() {
        super(2);
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        composer.startReplaceableGroup(-1461150700);
        String text = androidx.compose.ui.res.StringResources_androidKt.stringResource(io.renbeza.ui.common.R.string.status_error_time_message, composer, 0);
        composer.endReplaceableGroup();
        return text;
    }
}
