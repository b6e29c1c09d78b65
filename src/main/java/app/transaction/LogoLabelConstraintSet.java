/*
 * Registers a LOGO and a LABEL element whose constraints point at each other, arranged by the
 * given side.
 */
package app.transaction;

import app.layout.constraint.ElementCollector;
import app.layout.constraint.LayoutContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LogoLabelConstraintSet extends Lambda implements Function1 {
    public final Side side;

    public LogoLabelConstraintSet(Side side) {
        super(1);
        this.side = side;
    }

    @Override
    public final Object invoke(Object obj) {
        ElementCollector elementCollector = (ElementCollector) obj;
        Intrinsics.checkNotNullParameter(elementCollector, "$this$ConstraintSet");
        // Both references are created before either collect call, because each constraint function
        // needs the other's reference when it is constructed; the logo is registered first.
        LayoutContext layoutContext = new LayoutContext("LOGO");
        LayoutContext layoutContext2 = new LayoutContext("LABEL");
        elementCollector.collect(layoutContext, new LogoConstraints(this.side, layoutContext2));
        elementCollector.collect(layoutContext2, new LabelConstraints(this.side, layoutContext));
        return Unit.INSTANCE;
    }
}
