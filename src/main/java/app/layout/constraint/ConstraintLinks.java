package app.layout.constraint;

/** Links a start/end edge of a constrained element to a vertical anchor, with no margin. */
public final class ConstraintLinks {
    public static void link(VerticalAnchorable edge, VerticalAnchor anchor) {
        edge.linkTo(anchor);
    }
}
