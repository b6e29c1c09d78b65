package app.layout.constraint;

/** The top or bottom edge of the element a {@link ConstraintScope} constrains. */
public final class HorizontalAnchorable {
    public final ConstraintScope scope;
    public final int side;

    public HorizontalAnchorable(ConstraintScope scope, int side) {
        this.scope = scope;
        this.side = side;
    }

    /** Adds the task that ties this edge to {@code anchor} when the constraints are applied. */
    public final void linkTo(final HorizontalAnchor anchor) {
        scope.tasks.add(new LinkTask(scope.id) {
            @Override
            void link(LayoutState.ElementLinks links) {
                if (side == 0) {
                    links.top = anchor;
                } else {
                    links.bottom = anchor;
                }
            }
        });
    }
}
