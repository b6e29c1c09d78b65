package app.layout.constraint;

/**
 * A visitor that runs a block against a new {@link RequestStore} and keeps the items it produced.
 */
public final class ElementCollector extends Visitor {
    /**
     * Each call uses a fresh store, while its items accumulate in elements across calls.
     */
    public final void collect(LayoutContext context, kotlin.jvm.functions.Function1 block) {
        ConstraintScope store = new ConstraintScope(context.registry);
        block.invoke(store);
        elements.addAll(store.tasks);
    }
}
