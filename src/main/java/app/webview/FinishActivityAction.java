package app.webview;

/**
 * Bound to WebActivity.finish(); WebScreen passes it to the top bar as onNavigateUpClick.
 */
public final class FinishActivityAction extends eh.i_2 implements dh.a_2 {
    public FinishActivityAction(WebActivity webActivity) {
        super(0, webActivity, WebActivity.class, "finish", "finish()V", 0);
    }

    @Override
    public final Object b() {
        ((WebActivity) this.b).finish();
        return tg.o_2.a;
    }
}
