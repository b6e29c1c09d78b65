package app.layout.constraint;

/**
 * A task that applies one element property (a function of the element's widget frame) to the
 * element of {@code scope} when the constraints are applied.
 */
public final class ConstraintAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<LayoutState, kotlin.Unit> {
    public final kotlin.jvm.functions.Function1<androidx.constraintlayout.core.state.WidgetFrame, kotlin.Unit> property;
    public final ConstraintScope scope;

    public ConstraintAction(kotlin.jvm.functions.Function1<androidx.constraintlayout.core.state.WidgetFrame, kotlin.Unit> property, ConstraintScope scope) {
        super(1);
        this.property = property;
        this.scope = scope;
    }

    @Override
    public final kotlin.Unit invoke(LayoutState state) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        property.invoke(state.widgetFor(scope.id).frame);
        return kotlin.Unit.INSTANCE;
    }
}
