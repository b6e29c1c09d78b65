package app.layout.constraint;

/** A horizontal edge to link to: top (side 0) or bottom (side 1) of an element or the parent. */
public final class HorizontalAnchor extends LayoutAnchor {
    public HorizontalAnchor(Object id, int side) {
        super(id, side);
    }
}
