package app.layout.constraint;

import java.util.List;

/**
 * Applies a list of measurables to a layout state.
 */
public interface LayoutApplier {

    /**
     * Reports whether this applier accepts the given measurables.
     */
    boolean canApply(List<? extends androidx.compose.ui.layout.Measurable> measurables);

    void apply(LayoutState state, List<? extends androidx.compose.ui.layout.Measurable> measurables);
}
