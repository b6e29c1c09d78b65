/*
 * Retry action for WebActivity. It resolves the activity's WebViewModel through its ViewModelLazy
 * and asks it to reload, and WebScreen receives it as onRefreshClick.
 */
package app.webview;

import io.renbeza.ui.web.WebViewModel;

public final class ReloadAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final WebActivity activity;

    public ReloadAction(WebActivity webActivity) {
        super(0);
        this.activity = webActivity;
    }

    @Override
    public final Object invoke() {
        ((WebViewModel) this.activity.viewModel.getValue()).reload();
        return kotlin.Unit.INSTANCE;
    }
}
