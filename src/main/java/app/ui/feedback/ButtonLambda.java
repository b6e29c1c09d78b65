/*
 * Composable lambda drawing an IconButton that runs the stored onClick with the shared
 * cancel-button content, skipping when composition reports no change.
 */
package app.ui.feedback;

import androidx.compose.material3.IconButtonKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ButtonLambda extends Lambda implements Function2 {
    public final Function0<Unit> onClick;
    /**
     * The caller's changed int; only onClick's field in bits 4–6 is read.
     */
    public final int flags;

    public ButtonLambda(int changed, Function0 onClick) {
        super(2);
        this.onClick = onClick;
        this.flags = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Defaults 30 sets bits 1–4, so the null, false, null, null arguments are placeholders
            // for IconButton's own defaults.
            int changed = this.flags;
            // (changed >> 3) & 14 moves onClick's field from bits 4-6 to bits 1-3, IconButtonKt.a's first
            // slot. 196608 sets bits 16 and 17, the sixth slot.
            IconButtonKt.IconButton(this.onClick, null, false, null, null, (kotlin.jvm.functions.Function2) ComposableSingletons.cancelButtonLambda, composer, ((changed >> 3) & 14) | 196608, 30);
        }
        return Unit.INSTANCE;
    }
}
