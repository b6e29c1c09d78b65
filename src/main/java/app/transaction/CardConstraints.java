/*
 * Places a card element next to a reference element, or over the whole parent, according to a
 * Side. An instance is a one-argument function applied to a ConstraintScope, and it adds links to
 * that scope. TapAnimationConstraintSet builds it with the pointer's reference and runs it on a
 * scope named CARD.
 */
package app.transaction;

import app.layout.constraint.ConstraintLinks;
import app.layout.constraint.ConstraintScope;
import app.layout.constraint.LayoutContext;
import app.layout.constraint.VerticalLinks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardConstraints extends Lambda implements Function1 {
    public final Side side;
    /**
     * Reference the card is placed against. Only the LEFT, RIGHT, TOP and BOTTOM branches read it.
     */
    public final LayoutContext cardRef;

    public CardConstraints(Side side, LayoutContext layoutContext) {
        super(1);
        this.side = side;
        this.cardRef = layoutContext;
    }

    @Override
    public final Object invoke(Object obj) {
        ConstraintScope constraintScope = (ConstraintScope) obj;
        Intrinsics.checkNotNullParameter(constraintScope, "$this$constrain");
        Side side = this.side;
        // INSIDE ignores the reference and links all four edges to the parent. A null side matches
        // no branch, so no links are added.
        if (side == Side.INSIDE) {
            app.layout.constraint.LayoutContext layoutContext = constraintScope.parent;
            ConstraintScope.linkTo(constraintScope, layoutContext.start, layoutContext.top, layoutContext.end, layoutContext.bottom, 0.0f, 0.0f, 16368);
        } else if (side == Side.LEFT) {
            // LEFT: the card's start meets the reference's end, so with the pointer on the left
            // edge the card sits after it, spanning between the parent's top and bottom.
            ConstraintLinks.link(constraintScope.start, this.cardRef.end);
            app.layout.constraint.LayoutContext layoutContext2 = constraintScope.parent;
            ConstraintScope.linkVertically(constraintScope, layoutContext2.top, layoutContext2.bottom);
        } else if (side == Side.RIGHT) {
            ConstraintLinks.link(constraintScope.end, this.cardRef.start);
            app.layout.constraint.LayoutContext layoutContext3 = constraintScope.parent;
            ConstraintScope.linkVertically(constraintScope, layoutContext3.top, layoutContext3.bottom);
        } else if (side == Side.TOP) {
            VerticalLinks.link(constraintScope.top, this.cardRef.bottom);
            app.layout.constraint.LayoutContext layoutContext4 = constraintScope.parent;
            ConstraintScope.linkHorizontally(constraintScope, layoutContext4.start, layoutContext4.end);
        } else if (side == Side.BOTTOM) {
            VerticalLinks.link(constraintScope.bottom, this.cardRef.top);
            app.layout.constraint.LayoutContext layoutContext5 = constraintScope.parent;
            ConstraintScope.linkHorizontally(constraintScope, layoutContext5.start, layoutContext5.end);
        }
        return Unit.INSTANCE;
    }
}
