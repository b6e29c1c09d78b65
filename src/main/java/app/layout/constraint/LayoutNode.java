package app.layout.constraint;

import java.util.List;

/**
 * A layout applier that may have a parent and applies its own constraints through applyState.
 * ApplyHelper supplies the shared apply: it links the measurables into the state, applies the
 * parent first when the parent is itself a LayoutNode, and then applies this node. State set by an
 * ancestor is therefore in place before the child's state runs.
 */
public interface LayoutNode extends LayoutApplier {
    LayoutApplier getParent();

    void applyState(LayoutState state);

    /**
     * Shared implementation of {@link LayoutApplier#apply} for layout nodes.
     */
    public final static class ApplyHelper {

        public static void applyTo(LayoutNode node, LayoutState state, List<? extends androidx.compose.ui.layout.Measurable> measurables) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(node, "this");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
            LayoutUtils.linkMeasurables(state, measurables);
            // Only a parent that is also a LayoutNode is applied; a plain LayoutApplier parent, or
            // null, skips this step.
            LayoutApplier parent = node.getParent();
            LayoutApplier applier;
            if (parent instanceof LayoutNode)
                applier = (LayoutNode)parent;
            else
                applier = null;
            if (applier != null)
                applier.apply(state, measurables);
            // This runs last so the node's own state is applied after every ancestor's and can
            // override it.
            node.applyState(state);
        }
    }
}
