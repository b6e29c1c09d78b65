package app.payment.ui;

import android.view.Window;

/**
 * The argument must be a Window, or the cast throws ClassCastException. Otherwise it only returns
 * kotlin.Unit.INSTANCE.
 */
public final class WindowLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final WindowLambda INSTANCE = new WindowLambda();

    public WindowLambda() {
        super(1);
    }

    @Override
    public final Object invoke(Object windowArg) {
        Window window = (Window)windowArg;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(window, "$this$null");
        return kotlin.Unit.INSTANCE;
    }
}
