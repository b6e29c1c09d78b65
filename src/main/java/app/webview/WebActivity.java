/*
 * Activity that shows a web page through Compose. Its WebViewModel comes from a ViewModelLazy fed
 * by the activity's store, Hilt-aware factory and extras, and is resolved on the first getValue.
 * onCreate sets one composable root that reads the terminal's acquirer theme, the view state and
 * the url from that model, and passes finish and reload actions to WebScreen.
 */
package app.webview;

import android.os.Bundle;

import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

import io.renbeza.ui.web.WebViewModel;

import app.payment.ui.AcquirerTheme;
import app.payment.ui.PaymentUtilsKt;

import q.m0_2;

import app.payment2.Terminal;

public abstract class WebActivity extends GeneratedComponentActivity {
    public static final int $stable = 0;
    public final ViewModelLazy viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(WebViewModel.class), new ActivityStoreLambda(this), new ActivityFactoryLambda(this), new ActivityExtrasLambda(this));

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        final class ScreenContent extends kotlin.jvm.internal.Lambda implements Function2 {
            ScreenContent() {
                super(2);
            }

            @Override
            public final Object invoke(Object composerArg, Object changedArg) {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                // Mask 11 equal to 2, together with a skipping composer, keeps the previous
                // screen; otherwise the screen is built again from the model.
                if ((((Number) changedArg).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Terminal terminal = ((WebViewModel) WebActivity.this.viewModel.getValue()).terminal.getHandle();
                    // A missing terminal handle gives a null theme, which WebScreen passes on
                    // without a null check.
                    AcquirerTheme acquirerTheme = terminal != null ? PaymentUtilsKt.getAcquirerTheme(terminal) : null;
                    WebActivity activity = WebActivity.this;
                    WebScreens.WebScreen((WebViewState) m0_2.j(((WebViewModel) activity.viewModel.getValue()).viewState, composer).getValue(), acquirerTheme, ((WebViewModel) WebActivity.this.viewModel.getValue()).url, new FinishActivityAction(activity), new ReloadAction(activity), composer, 0);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
        androidx.activity.compose.ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-834816866, true, new ScreenContent()));
    }
}
