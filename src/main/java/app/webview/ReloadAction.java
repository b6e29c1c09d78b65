package app.webview;

import io.renbeza.ui.web.WebViewModel;

/**
 * Refresh callback; reading viewModel creates the WebViewModel if it does not exist yet.
 */
public final class ReloadAction extends eh.l_2 implements dh.a_2 {
    public final WebActivity activity;

    public ReloadAction(WebActivity webActivity) {
        super(0);
        this.activity = webActivity;
    }

    @Override
    public final Object b() {
        ((WebViewModel) this.activity.viewModel.getValue()).reload();
        return tg.o_2.a;
    }
}
