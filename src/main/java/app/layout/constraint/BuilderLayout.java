/*
 * Layout node whose constraints come from a Kotlin builder block, run again on every applyState.
 * The only constructor sets parent to null, so apply links the measurables and then goes straight
 * to applyState with no parent step. canApply accepts any list of measurables.
 */
package app.layout.constraint;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout node whose state is defined by a builder block.
 */
public final class BuilderLayout implements LayoutNode {
    public final LayoutApplier parent;
    public final kotlin.jvm.functions.Function1<ElementCollector,kotlin.Unit> builder;

    @Override
    public final boolean canApply(List<? extends androidx.compose.ui.layout.Measurable> measurables) { return true; }

    @Override
    public final LayoutApplier getParent() { return parent; }

    public BuilderLayout(kotlin.jvm.functions.Function1 builder) { this.parent = null; this.builder = builder; }


    /**
     * Runs the builder and applies each collected item to the state.
     */
    @Override
    public final void applyState(LayoutState state) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        // A new collector is made on each call, so items from earlier runs are never applied
        // again.
        ElementCollector visitor = new ElementCollector();
        ((kotlin.jvm.functions.Function1)builder).invoke(visitor);
        // Items run in the order the builder collected them, so a later item sees the state the
        // earlier ones left behind.
        for(kotlin.jvm.functions.Function1 item : ((ArrayList<kotlin.jvm.functions.Function1>) visitor.elements))
            item.invoke(state);
    }

    @Override
    public final void apply(LayoutState state, List<? extends androidx.compose.ui.layout.Measurable> measurables) {
        LayoutNode.ApplyHelper.applyTo(this, state, measurables);
    }
}
