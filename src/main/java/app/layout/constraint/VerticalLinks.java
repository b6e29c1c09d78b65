package app.layout.constraint;

/** Links a top/bottom edge of a constrained element to a horizontal anchor, with no margin. */
public final class VerticalLinks {
    public static void link(HorizontalAnchorable edge, HorizontalAnchor anchor) {
        edge.linkTo(anchor);
    }
}
