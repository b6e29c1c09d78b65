package app.layout.constraint;

/** The start or end edge of the element a {@link ConstraintScope} constrains. */
public final class VerticalAnchorable {
    public final ConstraintScope scope;
    public final int side;

    public VerticalAnchorable(ConstraintScope scope, int side) {
        this.scope = scope;
        this.side = side;
    }

    /** Adds the task that ties this edge to {@code anchor} when the constraints are applied. */
    public final void linkTo(final VerticalAnchor anchor) {
        scope.tasks.add(new LinkTask(scope.id) {
            @Override
            void link(LayoutState.ElementLinks links) {
                if (side == 0) {
                    links.start = anchor;
                } else {
                    links.end = anchor;
                }
            }
        });
    }
}
