/*
 * Composable text provider taking a Composer and a change mask; it reads the connectivity label
 * string from resources inside a replaceable group and returns it. ConnectivityStatusItem passes
 * the shared instance as its label.
 */
package app.status;

import io.renbeza.ui.common.R;

public final class ConnectivityLabelText extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public static final ConnectivityLabelText instance = new ConnectivityLabelText();

    public ConnectivityLabelText(){
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {

        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        int changed = ((Number) p2).intValue();


        String label;
        // The start and end group calls must stay paired around the resource read.
        composer.startReplaceableGroup(-1275067164);
        label = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.status_error_connectivity_label, composer, 0);
        composer.endReplaceableGroup();

        return label;

    }

}
