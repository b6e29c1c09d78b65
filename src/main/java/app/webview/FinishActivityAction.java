/*
 * Function reference bound to a WebActivity that closes it through finish(). WebActivity hands it
 * to WebScreen as the top bar's up action.
 */
package app.webview;

public final class FinishActivityAction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    public FinishActivityAction(WebActivity webActivity) {
        super(0, webActivity, WebActivity.class, "finish", "finish()V", 0);
    }

    @Override
    public final Object invoke() {
        ((WebActivity) this.receiver).finish();
        return kotlin.Unit.INSTANCE;
    }
}
