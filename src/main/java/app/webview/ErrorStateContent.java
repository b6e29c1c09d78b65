package app.webview;

/**
 * Restart body: calls ErrorScreen again with the same retry callback and the original flags.
 */
public final class ErrorStateContent extends eh.l_2 implements dh.p_2 {
    public final int $changed;
    public final dh.a_2<tg.o_2> onRetry;

    public ErrorStateContent(int i, dh.a_2 onRetry) {
        super(2);
        this.onRetry = onRetry;
        this.$changed = i;
    }

    @Override
    public final Object t0(Object composerArg, Object changedArg) {
        e0.i_2 composer = (e0.i_2) composerArg;
        ((Number) changedArg).intValue();
        WebScreens.ErrorScreen(this.onRetry, composer, androidx.appcompat.widget.o_2.v(this.$changed | 1));
        return tg.o_2.a;
    }
}
