/*
 * The same do-nothing Function0 as EmptyAction, kept as a separate singleton; ProceedTextButton
 * passes it as the first argument to TextActionButton.
 */
package app.ui.feedback;




public final class EmptyCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public static final EmptyCallback INSTANCE = new EmptyCallback();

    public EmptyCallback() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
