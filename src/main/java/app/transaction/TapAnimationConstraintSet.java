/*
 * Builds the contactless animation layout: a POINTER element on the chosen edge, a CARD placed
 * against the pointer, and a PULSE on the same edge.
 */
package app.transaction;

import app.layout.constraint.ConstraintScope;
import app.layout.constraint.ElementCollector;
import app.layout.constraint.LayoutContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TapAnimationConstraintSet extends Lambda implements Function1 {
    public final Side side;

    public TapAnimationConstraintSet(Side side) {
        super(1);
        this.side = side;
    }

    @Override
    public final Object invoke(Object obj) {
        ElementCollector elementCollector = (ElementCollector) obj;
        Intrinsics.checkNotNullParameter(elementCollector, "$this$ConstraintSet");
        LayoutContext layoutContext = new LayoutContext("POINTER");
        // The pointer is registered through collect; the CARD and PULSE scopes are built here,
        // their lambdas run directly, and their tasks are appended to elements in that order.
        elementCollector.collect(layoutContext, new PointerConstraints(this.side));
        // Needs the POINTER reference made above, so this must follow its creation.
        CardConstraints cardConstraints = new CardConstraints(this.side, layoutContext);
        ConstraintScope constraintScope = new ConstraintScope("CARD");
        cardConstraints.invoke(constraintScope);
        elementCollector.elements.addAll(constraintScope.tasks);
        PulseConstraints pulseConstraints = new PulseConstraints(this.side);
        ConstraintScope constraintScope2 = new ConstraintScope("PULSE");
        pulseConstraints.invoke(constraintScope2);
        elementCollector.elements.addAll(constraintScope2.tasks);
        return Unit.INSTANCE;
    }
}
