package app.layout.constraint;

/**
 * Element property that mirrors the element across its vertical axis (scale x = -1), so a drawing
 * made for the end edge faces the start edge it is pinned to.
 */
public final class StartGuide extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<androidx.constraintlayout.core.state.WidgetFrame, kotlin.Unit> {
    public StartGuide() {
        super(1);
    }

    @Override
    public final kotlin.Unit invoke(androidx.constraintlayout.core.state.WidgetFrame frame) {
        frame.scaleX = -1.0f;
        return kotlin.Unit.INSTANCE;
    }
}
