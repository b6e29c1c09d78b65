/*
 * Places a label beside a logo reference, on the side opposite to where LogoConstraints puts the
 * logo, so the two form a mutually anchored pair. Each branch calls ConstraintScope.linkTo with
 * four anchors taken from the parent or the logo.
 */
package app.transaction;

import app.layout.constraint.ConstraintScope;
import app.layout.constraint.LayoutContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LabelConstraints extends Lambda implements Function1 {
    public final Side side;
    public final LayoutContext logoRef;

    public LabelConstraints(Side side, LayoutContext layoutContext) {
        super(1);
        this.side = side;
        this.logoRef = layoutContext;
    }

    @Override
    public final Object invoke(Object obj) {
        ConstraintScope constraintScope = (ConstraintScope) obj;
        Intrinsics.checkNotNullParameter(constraintScope, "$this$constrain");
        Side side = this.side;
        // INSIDE and RIGHT share one layout: the label runs from the logo's end to the parent's
        // end, at full parent height.
        if (side == Side.INSIDE || side == Side.RIGHT) {
            app.layout.constraint.LayoutContext layoutContext = constraintScope.parent;
            ConstraintScope.linkTo(constraintScope, this.logoRef.end, layoutContext.top, layoutContext.end, layoutContext.bottom, 0.0f, 0.0f, 16368);
        } else if (side == Side.LEFT) {
            app.layout.constraint.LayoutContext layoutContext2 = constraintScope.parent;
            // LEFT: the label runs from the parent's start to the logo's start, so it sits before
            // the logo.
            ConstraintScope.linkTo(constraintScope, layoutContext2.start, layoutContext2.top, this.logoRef.start, layoutContext2.bottom, 0.0f, 0.0f, 16368);
        } else if (side == Side.TOP) {
            app.layout.constraint.LayoutContext layoutContext3 = constraintScope.parent;
            // TOP: the label's bottom is the logo's top, placing it above; the BOTTOM branch below
            // does the reverse and hangs the label from the logo's bottom.
            ConstraintScope.linkTo(constraintScope, layoutContext3.start, layoutContext3.top, layoutContext3.end, this.logoRef.top, 0.0f, 0.0f, 16368);
        } else if (side == Side.BOTTOM) {
            app.layout.constraint.LayoutContext layoutContext4 = constraintScope.parent;
            ConstraintScope.linkTo(constraintScope, layoutContext4.start, this.logoRef.bottom, layoutContext4.end, layoutContext4.bottom, 0.0f, 0.0f, 16368);
        }
        return Unit.INSTANCE;
    }
}
