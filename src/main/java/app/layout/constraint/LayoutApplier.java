package app.layout.constraint;

import java.util.List;

/**
 * Applies a list of measurables to a layout state.
 */
public interface LayoutApplier {

    /**
     * Reports whether this applier accepts the given measurables.
     */
    boolean canApply(List<? extends h1.a0_2> measurables);

    void apply(LayoutState state, List<? extends h1.a0_2> measurables);
}
