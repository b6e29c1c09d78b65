package app.payment.ui;

import android.view.Window;

/**
 * The argument must be a Window, or the cast throws ClassCastException. Otherwise it only returns
 * tg.o_2.a.
 */
public final class WindowLambda extends eh.l_2 implements dh.l_2 {
    public static final WindowLambda INSTANCE = new WindowLambda();

    public WindowLambda() {
        super(1);
    }

    @Override
    public final Object T(Object windowArg) {
        Window window = (Window)windowArg;
        eh.j_2.g(window, "$this$null");
        return tg.o_2.a;
    }
}
