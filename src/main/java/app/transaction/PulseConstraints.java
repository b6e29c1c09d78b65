/*
 * Places the pulse element from a Side using only parent anchors: INSIDE covers the parent, while
 * each edge side passes the same parent edge as both anchors of one axis.
 */
package app.transaction;

import app.layout.constraint.ConstraintScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PulseConstraints extends Lambda implements Function1 {
    public final Side side;

    public PulseConstraints(Side side) {
        super(1);
        this.side = side;
    }

    @Override
    public final Object invoke(Object obj) {
        ConstraintScope constraintScope = (ConstraintScope) obj;
        Intrinsics.checkNotNullParameter(constraintScope, "$this$constrain");
        Side side = this.side;
        // All five branches pass 0.0f twice and 16368 to linkTo, the same trailing values as the
        // other placement lambdas; a null side adds nothing.
        if (side == Side.INSIDE) {
            app.layout.constraint.LayoutContext layoutContext = constraintScope.parent;
            ConstraintScope.linkTo(constraintScope, layoutContext.start, layoutContext.top, layoutContext.end, layoutContext.bottom, 0.0f, 0.0f, 16368);
        } else if (side == Side.LEFT) {
            app.layout.constraint.LayoutContext layoutContext2 = constraintScope.parent;
            // LEFT: both horizontal anchors are the parent's start while vertically it spans top
            // to bottom; RIGHT does the same with the parent's end.
            ConstraintScope.linkTo(constraintScope, layoutContext2.start, layoutContext2.top, layoutContext2.start, layoutContext2.bottom, 0.0f, 0.0f, 16368);
        } else if (side == Side.RIGHT) {
            app.layout.constraint.LayoutContext layoutContext3 = constraintScope.parent;
            ConstraintScope.linkTo(constraintScope, layoutContext3.end, layoutContext3.top, layoutContext3.end, layoutContext3.bottom, 0.0f, 0.0f, 16368);
        } else if (side == Side.TOP) {
            app.layout.constraint.LayoutContext layoutContext4 = constraintScope.parent;
            // TOP: both vertical anchors are the parent's top and horizontally it spans start to
            // end; BOTTOM below uses the parent's bottom twice.
            ConstraintScope.linkTo(constraintScope, layoutContext4.start, layoutContext4.top, layoutContext4.end, layoutContext4.top, 0.0f, 0.0f, 16368);
        } else if (side == Side.BOTTOM) {
            app.layout.constraint.LayoutContext layoutContext5 = constraintScope.parent;
            ConstraintScope.linkTo(constraintScope, layoutContext5.start, layoutContext5.bottom, layoutContext5.end, layoutContext5.bottom, 0.0f, 0.0f, 16368);
        }
        return Unit.INSTANCE;
    }
}
