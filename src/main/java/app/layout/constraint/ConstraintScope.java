package app.layout.constraint;

import java.util.ArrayList;

/**
 * Receiver of a constrain block: the element with the given layout id, its edges as anchorables,
 * the parent reference, and the tasks the block adds (run on the layout state at measure time).
 */
public class ConstraintScope {
    public final Object id;
    public final ArrayList<kotlin.jvm.functions.Function1<LayoutState, kotlin.Unit>> tasks = new ArrayList<>();
    public final LayoutContext parent = new LayoutContext(LayoutContext.PARENT);
    public final VerticalAnchorable start = new VerticalAnchorable(this, 0);
    public final HorizontalAnchorable top = new HorizontalAnchorable(this, 0);
    public final VerticalAnchorable end = new VerticalAnchorable(this, 1);
    public final HorizontalAnchorable bottom = new HorizontalAnchorable(this, 1);

    public ConstraintScope(Object id) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
    }

    /**
     * Links all four edges and sets the biases. Bit 12 of {@code defaults} leaves the horizontal
     * bias at its default 0.5, bit 13 the vertical one (the margins, bits 4 to 11, are always 0).
     */
    public static void linkTo(ConstraintScope scope, VerticalAnchor start, HorizontalAnchor top, VerticalAnchor end,
            HorizontalAnchor bottom, float horizontalBias, float verticalBias, int defaults) {
        scope.start.linkTo(start);
        scope.end.linkTo(end);
        scope.top.linkTo(top);
        scope.bottom.linkTo(bottom);
        final float hBias = (defaults & 4096) != 0 ? 0.5f : horizontalBias;
        final float vBias = (defaults & 8192) != 0 ? 0.5f : verticalBias;
        scope.tasks.add(new LinkTask(scope.id) {
            @Override
            void link(LayoutState.ElementLinks links) {
                links.horizontalBias = hBias;
                links.verticalBias = vBias;
            }
        });
    }

    /** Links start and end, centred between them. */
    public static void linkHorizontally(ConstraintScope scope, VerticalAnchor start, VerticalAnchor end) {
        scope.start.linkTo(start);
        scope.end.linkTo(end);
    }

    /** Links top and bottom, centred between them. */
    public static void linkVertically(ConstraintScope scope, HorizontalAnchor top, HorizontalAnchor bottom) {
        scope.top.linkTo(top);
        scope.bottom.linkTo(bottom);
    }
}
