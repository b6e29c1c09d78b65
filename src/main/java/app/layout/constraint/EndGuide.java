package app.layout.constraint;

/**
 * Element property that mirrors the element across its horizontal axis (scale y = -1), so a
 * drawing made for the top edge faces the bottom edge it is pinned to.
 */
public final class EndGuide extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<androidx.constraintlayout.core.state.WidgetFrame, kotlin.Unit> {
    public EndGuide() {
        super(1);
    }

    @Override
    public final kotlin.Unit invoke(androidx.constraintlayout.core.state.WidgetFrame frame) {
        frame.scaleY = -1.0f;
        return kotlin.Unit.INSTANCE;
    }
}
