package app.layout.constraint;

/** A vertical edge to link to: start (side 0) or end (side 1) of an element or the parent. */
public final class VerticalAnchor extends LayoutAnchor {
    public VerticalAnchor(Object id, int side) {
        super(id, side);
    }
}
