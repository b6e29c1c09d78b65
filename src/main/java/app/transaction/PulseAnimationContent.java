/*
 * Children of DrawContactless's ConstraintLayout: the pulse animation tagged "PULSE", a pointer
 * image tagged "POINTER" whose drawable depends on contactlessMode, and the card, a
 * DrawContactlessPadded tagged "CARD".
 */
package app.transaction;

import androidx.compose.foundation.ImageKt;

import app.ui.AnimatedDrawableKt;
import io.renbeza.ui.transaction.R;

public final class PulseAnimationContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final Side $contactlessMode;
    public final int $flags;
    public PulseAnimationContent(Side side, int flags) {
        super(2);
        this.$contactlessMode = side;
        this.$flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int pointerRes;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AnimatedDrawableKt.AnimatedDrawable(R.drawable.pulse_animation, androidx.compose.ui.layout.LayoutIdKt.layoutId(androidx.compose.ui.Modifier.Companion, "PULSE"), false, true, null, composer, 3120, 20);
            androidx.compose.ui.Modifier pointerModifier = androidx.compose.ui.layout.LayoutIdKt.layoutId(androidx.compose.ui.Modifier.Companion, "POINTER");
            Side side = this.$contactlessMode;
            Side side2 = Side.RIGHT;
            // Only RIGHT and LEFT get pointer_vertical; TOP, BOTTOM and any other side get
            // pointer_horizontal.
            if (side != side2 && this.$contactlessMode != Side.LEFT) {
                pointerRes = R.drawable.pointer_horizontal;
            } else {
                pointerRes = R.drawable.pointer_vertical;
            }
            ImageKt.Image(androidx.compose.ui.res.PainterResources_androidKt.painterResource(pointerRes, composer, 0), null, pointerModifier, null, null, 0.0f, null, composer, 432, 120);
            androidx.compose.ui.Modifier cardModifier = androidx.compose.ui.layout.LayoutIdKt.layoutId(androidx.compose.ui.Modifier.Companion, "CARD");
            Side side3 = this.$contactlessMode;
            // Moves contactlessMode's field from DrawContactless's mask 14 to this call's mask 112
            // and marks modifier with 6. Example: flags 22 shift to 176, and 176 & 112 = 48, then
            // 48 | 6 = 54.
            ContactlessAnimationKt.DrawContactlessPadded(this.$flags << 3 & 112 | 6, 0, composer, cardModifier, side3);
        }
        return kotlin.Unit.INSTANCE;
    }
}
