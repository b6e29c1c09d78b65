/*
 * Composable text provider taking a Composer and a change mask; it returns the accessibility title
 * string from resources, read inside a replaceable group, through one shared instance.
 */
package app.status;

import io.renbeza.ui.common.R;

public final class AccessibilityTitleText extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public static final AccessibilityTitleText instance = new AccessibilityTitleText();

    public AccessibilityTitleText(){
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {

        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        int changed = ((Number) p2).intValue();

        String title;
        // The start and end group calls must stay paired around the resource read.
        composer.startReplaceableGroup(-1984545770);
        title = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.status_error_accessibility_title, composer, 0);
        composer.endReplaceableGroup();

        return title;
    }
}
