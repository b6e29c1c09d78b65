/*
 * Composable content that draws the share icon, with the localized share label as its description
 * and the primary color of the current color scheme as its tint.
 */
package app.status;

import io.renbeza.ui.common.R;

public final class ShareButtonLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public static final ShareButtonLambda instance = new ShareButtonLambda();

    public ShareButtonLambda(){
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {

        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        int changed = ((Number) p2).intValue();

        // Skips when the masked change bits equal 2 and the composer allows skipping: changed 2
        // gives 2 & 11 = 2 and is skipped, while changed 3 gives 3 and redraws.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {

            app.ui.compose.ComposeBridges.icon(
                    androidx.compose.ui.res.PainterResources_androidKt.painterResource(R.drawable.ic_share, composer, 0),
                    androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.common_share_label, composer, 0),

                    (null),

                    app.ui.compose.ComposeBridges.primary((androidx.compose.material3.ColorScheme) composer.consume(androidx.compose.material3.ColorSchemeKt.getLocalColorScheme())) , composer, 0, 4
            );
        }
        return kotlin.Unit.INSTANCE;
    }
}
