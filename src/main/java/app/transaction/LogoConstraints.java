/*
 * Places a logo against a label reference, mirroring LabelConstraints so each of the pair is
 * anchored to the other. A null side matches no branch and adds no links.
 */
package app.transaction;

import app.layout.constraint.ConstraintScope;
import app.layout.constraint.LayoutContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LogoConstraints extends Lambda implements Function1 {
    public final Side side;
    public final LayoutContext labelRef;

    public LogoConstraints(Side side, LayoutContext layoutContext) {
        super(1);
        this.side = side;
        this.labelRef = layoutContext;
    }

    @Override
    public final Object invoke(Object obj) {
        ConstraintScope constraintScope = (ConstraintScope) obj;
        Intrinsics.checkNotNullParameter(constraintScope, "$this$constrain");
        Side side = this.side;
        // INSIDE and RIGHT: the logo spans from the parent's start to the label's start, matching
        // the label that LabelConstraints puts after the logo.
        if (side == Side.INSIDE || side == Side.RIGHT) {
            app.layout.constraint.LayoutContext layoutContext = constraintScope.parent;
            ConstraintScope.linkTo(constraintScope, layoutContext.start, layoutContext.top, this.labelRef.start, layoutContext.bottom, 0.0f, 0.0f, 16368);
        } else if (side == Side.LEFT) {
            app.layout.constraint.LayoutContext layoutContext2 = constraintScope.parent;
            // LEFT: the logo starts at the label's end and runs to the parent's end.
            ConstraintScope.linkTo(constraintScope, this.labelRef.end, layoutContext2.top, layoutContext2.end, layoutContext2.bottom, 0.0f, 0.0f, 16368);
        } else if (side == Side.TOP) {
            app.layout.constraint.LayoutContext layoutContext3 = constraintScope.parent;
            // TOP: the logo hangs from the label's bottom down to the parent's bottom; BOTTOM
            // below instead puts it above the label.
            ConstraintScope.linkTo(constraintScope, layoutContext3.start, this.labelRef.bottom, layoutContext3.end, layoutContext3.bottom, 0.0f, 0.0f, 16368);
        } else if (side == Side.BOTTOM) {
            app.layout.constraint.LayoutContext layoutContext4 = constraintScope.parent;
            ConstraintScope.linkTo(constraintScope, layoutContext4.start, layoutContext4.top, layoutContext4.end, this.labelRef.top, 0.0f, 0.0f, 16368);
        }
        return Unit.INSTANCE;
    }
}
