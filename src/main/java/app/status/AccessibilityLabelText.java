/*
 * Composable text provider taking a Composer and a change mask; it reads the accessibility label
 * string from resources inside a replaceable group and returns it. AccessibilityStatusItem passes
 * the shared instance as its label.
 */
package app.status;

import io.renbeza.ui.common.R;

public final class AccessibilityLabelText extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public static final AccessibilityLabelText instance = new AccessibilityLabelText();

    public AccessibilityLabelText(){
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {

        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        int changed = ((Number) p2).intValue();

        String label;
        // The start and end group calls must stay paired around the resource read.
        composer.startReplaceableGroup(-136828320);
        label = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.status_error_accessibility_label, composer, 0);
        composer.endReplaceableGroup();

        return label;
    }

}
