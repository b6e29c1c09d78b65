package app.layout.constraint;

/**
 * Reference to a constrained element by its layout id (the id the element's Modifier.layoutId
 * carries), with its four edges as anchors other elements link to.
 */
public class LayoutContext {
    /** Id of the parent layout itself. */
    public static final String PARENT = "parent";

    public final Object registry;
    public final VerticalAnchor start;
    public final HorizontalAnchor top;
    public final VerticalAnchor end;
    public final HorizontalAnchor bottom;

    public LayoutContext(Object id) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        this.registry = id;
        this.start = new VerticalAnchor(id, 0);
        this.top = new HorizontalAnchor(id, 0);
        this.end = new VerticalAnchor(id, 1);
        this.bottom = new HorizontalAnchor(id, 1);
    }
}
