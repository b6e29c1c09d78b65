/*
 * A Kotlin one-argument function that turns the current value of a float animation into an integer
 * offset with no horizontal shift. It is applied with a Density as the receiver of an offset
 * block.
 */
package app.ui.transaction;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimationVector1D;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.unit.Density;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FloatOffsetLambda extends Lambda implements Function1 {

    public final Animatable<Float, AnimationVector1D> animatedFloat;

    @Override
    public final Object invoke(Object obj) {
        Density wrapContent = (Density) obj;
        Intrinsics.checkNotNullParameter(wrapContent, "$this$offset");
        // The int cast truncates toward zero, so an animated value of 12.9 gives a y offset of 12,
        // and -3.7 gives -3.
        return app.ui.compose.ComposeBridges.intOffset(0, (int) ((Number) this.animatedFloat.getValue()).floatValue());
    }

    public FloatOffsetLambda(Animatable<Float, AnimationVector1D> animatable) {
        super(1);
        this.animatedFloat = animatable;
    }
}
