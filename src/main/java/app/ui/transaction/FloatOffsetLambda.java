package app.ui.transaction;

import animation.Animatable;
import animation.FloatVector;
import functions.Function1;
import geometry.Density;
import geometry.IntOffset;
import runtime.Checks;
import runtime.Lambda;
import util.HashUtils;

public final class FloatOffsetLambda extends Lambda implements Function1 {

    public final Animatable<Float, FloatVector> animatedFloat;

    @Override
    public final Object invoke(Object obj) {
        Density wrapContent = (Density) obj;
        Checks.checkNotNull(wrapContent, "$this$offset");
        // The float is truncated toward zero before packing with 0, so 12.7f gives 12 and -3.9f
        // gives -3.
        return new IntOffset(HashUtils.pack(0, (int) ((Number) this.animatedFloat.getValue()).floatValue()));
    }

    public FloatOffsetLambda(Animatable<Float, FloatVector> animatable) {
        super(1);
        this.animatedFloat = animatable;
    }
}
