/*
 * Pins a pointer element to the parent edge given by a Side, or spans it over the whole parent for
 * INSIDE. Unlike the card, logo and label lambdas it refers only to the parent, and for two of the
 * sides it also queues a guide action in the scope's task list.
 */
package app.transaction;

import app.layout.constraint.ConstraintLinks;
import app.layout.constraint.ConstraintScope;
import app.layout.constraint.VerticalLinks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PointerConstraints extends Lambda implements Function1 {
    public final Side side;

    public PointerConstraints(Side side) {
        super(1);
        this.side = side;
    }

    @Override
    public final Object invoke(Object obj) {
        ConstraintScope constraintScope = (ConstraintScope) obj;
        Intrinsics.checkNotNullParameter(constraintScope, "$this$constrain");
        Side side = this.side;
        // A null side matches no branch and leaves the scope untouched.
        if (side == Side.INSIDE) {
            app.layout.constraint.LayoutContext layoutContext = constraintScope.parent;
            ConstraintScope.linkTo(constraintScope, layoutContext.start, layoutContext.top, layoutContext.end, layoutContext.bottom, 0.0f, 0.0f, 16368);
        } else if (side == Side.LEFT) {
            app.layout.constraint.StartGuide startGuide = new app.layout.constraint.StartGuide();
            // LEFT queues a StartGuide action on this scope's tasks before linking; RIGHT and TOP
            // add no such action.
            constraintScope.tasks.add(new app.layout.constraint.ConstraintAction(startGuide, constraintScope));
            // Start meets the parent's start; vertically the pointer sits between the parent's top
            // and bottom.
            ConstraintLinks.link(constraintScope.start, constraintScope.parent.start);
            app.layout.constraint.LayoutContext layoutContext2 = constraintScope.parent;
            ConstraintScope.linkVertically(constraintScope, layoutContext2.top, layoutContext2.bottom);
        } else if (side == Side.RIGHT) {
            ConstraintLinks.link(constraintScope.end, constraintScope.parent.end);
            app.layout.constraint.LayoutContext layoutContext3 = constraintScope.parent;
            ConstraintScope.linkVertically(constraintScope, layoutContext3.top, layoutContext3.bottom);
        } else if (side == Side.TOP) {
            // TOP: the top meets the parent's top, horizontally between the parent's start and
            // end.
            VerticalLinks.link(constraintScope.top, constraintScope.parent.top);
            app.layout.constraint.LayoutContext layoutContext4 = constraintScope.parent;
            ConstraintScope.linkHorizontally(constraintScope, layoutContext4.start, layoutContext4.end);
        } else if (side == Side.BOTTOM) {
            app.layout.constraint.EndGuide endGuide = new app.layout.constraint.EndGuide();
            // BOTTOM queues an EndGuide action, then links the bottom to the parent's bottom and
            // spans start to end.
            constraintScope.tasks.add(new app.layout.constraint.ConstraintAction(endGuide, constraintScope));
            VerticalLinks.link(constraintScope.bottom, constraintScope.parent.bottom);
            app.layout.constraint.LayoutContext layoutContext5 = constraintScope.parent;
            ConstraintScope.linkHorizontally(constraintScope, layoutContext5.start, layoutContext5.end);
        }
        return Unit.INSTANCE;
    }
}
