package app.layout.constraint;

/**
 * One edge of a constrained element (or of the parent, whose id is {@link LayoutContext#PARENT}):
 * side 0 is the leading edge of its axis (start or top), side 1 the trailing edge (end or bottom).
 */
public abstract class LayoutAnchor {
    public final Object id;
    public final int side;

    protected LayoutAnchor(Object id, int side) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.side = side;
    }

    public final boolean isParent() {
        return LayoutContext.PARENT.equals(id);
    }
}
