/*
 * Composable text provider taking a Composer and a change mask; it returns the NFC message string
 * from resources, read inside a replaceable group, through one shared instance.
 */
package app.status;

import io.renbeza.ui.common.R;

public final class NfcMessageText extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public static final NfcMessageText instance = new NfcMessageText();

    public NfcMessageText(){
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {

        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        int changed = ((Number) p2).intValue();

        String message;
        // The start and end group calls must stay paired around the resource read.
        composer.startReplaceableGroup(-740231278);
        message = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.status_error_nfc_message, composer, 0);
        composer.endReplaceableGroup();

        return message;
    }
}
