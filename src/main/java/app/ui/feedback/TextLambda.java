/*
 * Composable lambda that draws its stored string through ComposeBridges.text with every other
 * argument left to its default.
 */
package app.ui.feedback;

import androidx.compose.material3.TextKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class TextLambda extends Lambda implements Function2 {
    public final String text;

    public TextLambda(String str) {
        super(2);
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // 2 after masking with 11 means not forced and unchanged.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            boolean key = androidx.compose.runtime.ComposerKt.isTraceInProgress();
            String str = this.text;
            // A null text draws nothing and still returns Unit.INSTANCE.
            if (str != null) {
                // 131070 is 2^17−2, bits 1–16, marking all sixteen arguments after the string as
                // omitted; the zeros, nulls and false only hold their places.
                app.ui.compose.ComposeBridges.text(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            }
        }
        return Unit.INSTANCE;
    }
}
