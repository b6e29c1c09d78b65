/*
 * Activity that shows the status screen in Compose. Its view model is created lazily from the
 * activity's own store, default factory and creation extras. Most screen actions go through the
 * navigator, which getNavigator requires to be assigned first; finish is the exception.
 */
package app.status;

import android.os.Bundle;

import androidx.lifecycle.ViewModelLazy;
import app.payment.ui.AcquirerTheme;
import app.payment.ui.PaymentUtilsKt;
import app.payment2.Terminal;
import io.renbeza.ui.status.StatusScreenKt;
import io.renbeza.ui.status.StatusViewModel;
import io.renbeza.ui.status.StatusViewState;
import navigation.AppNavigator;

public abstract class StatusActivity extends HiltActivity {

    public static final int defaultFlags;

    /**
     * Nothing in this class assigns it; reading it through getNavigator while it is still null
     * throws UninitializedPropertyAccessException naming "navigator".
     */
    public AppNavigator navigator;

    /**
     * The three providers are called only on the first getValue, which happens inside the screen
     * content; the factory they supply is HiltActivity's wrapped one.
     */
    public final ViewModelLazy viewModel = new
            ViewModelLazy<>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(StatusViewModel.class),
                    new StatusActivityStoreProvider(this),
                    new StatusActivityFactoryProvider(this),
                    new StatusActivityExtrasProvider(this)
            );

    public StatusActivity(){
        super();
    }

    public final AppNavigator getNavigator(){

        AppNavigator emvButtonListener = this.navigator;
        if (emvButtonListener != null) {
            return emvButtonListener;
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navigator");
            throw null;
        }
    }

    @Override
    public final void onCreate(Bundle p1){

        super.onCreate(p1);

        final class ScreenContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

            ScreenContent() {
                super(2);
            }

            @Override
            public Object invoke(Object first, Object second) {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) first;
                // Skips when the change bits masked with 11 equal 2 and the composer allows
                // skipping.
                if ((((Number) second).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The theme stays null when the status source has no terminal handle.
                    Terminal terminal = ((StatusViewModel) viewModel.getValue()).statusSource.getHandle();
                    AcquirerTheme theme = terminal != null ? PaymentUtilsKt.getAcquirerTheme(terminal) : null;
                    StatusActivity activity;
                    // A new set of callback objects, each bound to this activity, is built on
                    // every run of this content.
                    StatusScreenKt.StatusScreen(
                            (StatusViewState) q.m0_2.j(((StatusViewModel) viewModel.getValue()).viewState, composer).getValue(),
                            theme,
                            new ShowDeviceStatusAction(activity = StatusActivity.this),
                            new FinishReference(activity),
                            new RefreshStatusAction(activity),
                            new ConnectivityAction(activity),
                            new AccessibilityAction(activity),
                            new NfcSettingsAction(activity),
                            new NfcAction(activity),
                            new BeamSettingsAction(activity),
                            new CheckAgainAction(activity),
                            composer, 0, 0, 0);
                }
                return kotlin.Unit.INSTANCE;
            }
        }

        // ScreenContent is wrapped as a tracked ComposableLambda and set as this activity's root
        // content.
        androidx.activity.compose.ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1026832082, true, new ScreenContent()));

    }

    static {
        defaultFlags = 0;
    }
}
