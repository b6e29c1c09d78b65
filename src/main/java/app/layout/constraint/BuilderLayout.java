package app.layout.constraint;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout node whose state is defined by a builder block.
 */
public final class BuilderLayout implements LayoutNode {
    public final LayoutApplier parent;
    public final dh.l_2<ElementCollector,tg.o_2> builder;

    @Override
    public final boolean canApply(List<? extends h1.a0_2> measurables) { return true; }

    @Override
    public final LayoutApplier getParent() { return parent; }

    /**
     * With no parent, applyTo applies only this node's own state.
     */
    public BuilderLayout(dh.l_2 builder) { this.parent = null; this.builder = builder; }


    /**
     * Runs the builder and applies each collected item to the state.
     */
    @Override
    public final void applyState(LayoutState state) {
        eh.j_2.g(state, "state");
        // A new collector is used on each call, so items from earlier runs are never reapplied.
        ElementCollector visitor = new ElementCollector();
        ((dh.l_2)builder).T(visitor);
        // Items are applied to the state in the order the builder produced them.
        for(dh.l_2 item : ((ArrayList<dh.l_2>) visitor.elements))
            item.T(state);
    }

    @Override
    public final void apply(LayoutState state, List<? extends h1.a0_2> measurables) {
        LayoutNode.ApplyHelper.applyTo(this, state, measurables);
    }
}
