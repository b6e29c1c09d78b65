package app.layout.constraint;

/** A constraint task: when applied to a state it writes into the links of one element. */
abstract class LinkTask extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<LayoutState, kotlin.Unit> {
    final Object id;

    LinkTask(Object id) {
        super(1);
        this.id = id;
    }

    abstract void link(LayoutState.ElementLinks links);

    @Override
    public final kotlin.Unit invoke(LayoutState state) {
        link(state.linksFor(id));
        return kotlin.Unit.INSTANCE;
    }
}
