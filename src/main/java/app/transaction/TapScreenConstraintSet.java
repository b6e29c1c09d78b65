/*
 * Lays out the tap screen's four regions. CONTACTLESS, DETAILS and INSTRUCTIONS each get a pair of
 * floats through TransactionScreenKt.constrainToBounds, and TIMER is pinned to the parent's start
 * and to its top or bottom. Each region's scope tasks are appended to the collector's elements in
 * that order, and the names match the layout ids set in TapScreenContent.
 */
package app.transaction;

import app.layout.constraint.ConstraintLinks;
import app.layout.constraint.ConstraintScope;
import app.layout.constraint.ElementCollector;
import app.layout.constraint.VerticalLinks;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TapScreenConstraintSet extends Lambda implements Function1 {
    public final Pair<Float, Float> contactlessBounds;
    public final Pair<Float, Float> detailsBounds;
    public final Pair<Float, Float> instructionsBounds;
    /**
     * Chooses the timer's vertical edge: true pins it to the parent's top, false to the parent's
     * bottom.
     */
    public final boolean visible;

    public TapScreenConstraintSet(Pair<Float, Float> pair, Pair<Float, Float> pair2, Pair<Float, Float> pair3, boolean z10) {
        super(1);
        this.contactlessBounds = pair;
        this.detailsBounds = pair2;
        this.instructionsBounds = pair3;
        this.visible = z10;
    }

    @Override
    public final Object invoke(Object obj) {
        ElementCollector elementCollector = (ElementCollector) obj;
        Intrinsics.checkNotNullParameter(elementCollector, "$this$ConstraintSet");
        Pair<Float, Float> pair = this.contactlessBounds;
        ConstraintScope constraintScope = new ConstraintScope("CONTACTLESS");
        // The pair's first and second values are unboxed and passed in that order; a null pair
        // fails here with a NullPointerException.
        TransactionScreenKt.constrainToBounds(constraintScope, ((Number) pair.getFirst()).floatValue(), ((Number) pair.getSecond()).floatValue());
        elementCollector.elements.addAll(constraintScope.tasks);
        Pair<Float, Float> pair2 = this.detailsBounds;
        ConstraintScope constraintScope2 = new ConstraintScope("DETAILS");
        TransactionScreenKt.constrainToBounds(constraintScope2, ((Number) pair2.getFirst()).floatValue(), ((Number) pair2.getSecond()).floatValue());
        elementCollector.elements.addAll(constraintScope2.tasks);
        Pair<Float, Float> pair3 = this.instructionsBounds;
        ConstraintScope constraintScope3 = new ConstraintScope("INSTRUCTIONS");
        TransactionScreenKt.constrainToBounds(constraintScope3, ((Number) pair3.getFirst()).floatValue(), ((Number) pair3.getSecond()).floatValue());
        elementCollector.elements.addAll(constraintScope3.tasks);
        boolean z10 = this.visible;
        ConstraintScope constraintScope4 = new ConstraintScope("TIMER");
        // The timer always starts at the parent's start; for example, visible false gives the
        // bottom-start corner.
        ConstraintLinks.link(constraintScope4.start, constraintScope4.parent.start);
        if (z10) {
            VerticalLinks.link(constraintScope4.top, constraintScope4.parent.top);
        } else {
            VerticalLinks.link(constraintScope4.bottom, constraintScope4.parent.bottom);
        }
        elementCollector.elements.addAll(constraintScope4.tasks);
        return Unit.INSTANCE;
    }
}
