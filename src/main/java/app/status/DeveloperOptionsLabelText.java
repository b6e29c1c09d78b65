/*
 * Supplies the developer-options label string as a stateless function of a Composer and a changed
 * mask, shared through one INSTANCE. DeveloperOptionsStatusItem passes it to AddStatusItem, and
 * each call keeps the resource lookup inside its own balanced replaceable group.
 */
package app.status;

public final class DeveloperOptionsLabelText extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final DeveloperOptionsLabelText INSTANCE = new DeveloperOptionsLabelText();

    public DeveloperOptionsLabelText() {
        super(2);
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        composer.startReplaceableGroup(223631391);
        String text = androidx.compose.ui.res.StringResources_androidKt.stringResource(
                io.renbeza.ui.common.R.string.status_error_developer_options_label, composer, 0);
        composer.endReplaceableGroup();
        return text;
    }
}
