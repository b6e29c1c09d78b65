/*
 * Lets an observer also act as a layout node with no parent: the lifecycle callbacks come from
 * ObserverBase, canApply always answers false, and apply hands the state and measurables to
 * LayoutNode.ApplyHelper. That helper links the measurables into the state and then calls
 * applyState on this node, since there is no parent to apply first.
 */
package app.layout.constraint;

import java.util.HashMap;
import java.util.List;

/**
 * Observer that is also a layout node without a parent.
 */
public final class BoundsLayout extends ObserverBase implements LayoutNode {

    @Override
    public final boolean canApply(List<? extends androidx.compose.ui.layout.Measurable> measurables) { return false; }

    @Override
    public final LayoutApplier getParent() { return null; }

    @Override
    public final void apply(LayoutState state, List<? extends androidx.compose.ui.layout.Measurable> measurables) {
        LayoutNode.ApplyHelper.applyTo(this, state, measurables);
    }

    @Override
    public final void applyState(LayoutState state) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        throw null;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof BoundsLayout)
            return kotlin.jvm.internal.Intrinsics.areEqual((Object) null, null);
        return false;
    }
}
