package navigation;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.payment2.Money;
import base.BaseActivity;
import failure.Failure;

/**
 * The app's navigator: every screen, system-settings page and activity-result registration the
 * screens reach. The one implementation is app.di.AppNavigator, which picks the tablet or mobile
 * variant of each screen.
 */
public interface AppNavigator {

    // ---- screens -----------------------------------------------------------------------------

    void openStatus(Activity activity);

    void openMain(Activity activity);

    /** The intro screen's name for openMain. */
    void showMain(Activity activity);

    void openLanguages(Activity activity);

    /** The intro screen's name for openLanguages. */
    void openLanguage(Activity activity);

    void openHelp(Activity activity);

    void openLogin(Context context);

    void openConfig(Context context);

    void openTransactions(Context context);

    void openPayment(FragmentActivity context, Money amount);

    void openRefund(FragmentActivity context, Money amount);

    /** The amount screen's name for openPayment. */
    void startPayment(FragmentActivity context, Money amount);

    /** The amount screen's name for openRefund. */
    void startRefund(FragmentActivity context, Money amount);

    void openLicenses(BaseActivity activity);

    void openUsingApplication(BaseActivity activity, String deviceId);

    void openPrivacyPolicy(BaseActivity activity, String deviceId);

    void openAbout(BaseActivity activity, String domainId);

    void openGuidelines(BaseActivity activity, String domainId);

    void openContact(BaseActivity activity, String domainId);

    void showAttestationError(FragmentActivity activity, String domainId, Failure failure);

    /** The result screens' name for showAttestationError: the help page for the failure. */
    void openSupport(FragmentActivity activity, String domainId, Failure failure);

    /** Shows a receipt's text under its title through the system share sheet. */
    void openReceipt(FragmentActivity activity, String title, String receipt);

    void shareText(FragmentActivity activity, String text, String description);

    /** The failure and info screens' name for shareText. */
    void share(FragmentActivity activity, String text, String description);

    // ---- screens the SDK's flows ask for (FlowInterceptorImpl, RenbezaApplication) -------------

    /** A mandatory config flow waits: the config screen. */
    void showMandatory(Context context);

    /** Pending payments wait: the transaction screen. */
    void showPendingPayments(Context context);

    /** A cloud payment arrived while the app is in front: the transaction screen. */
    void showLoginPrompt(Context context);

    /** The transaction manager holds a first action to take: the transaction screen. */
    void showPendingAction(Activity activity);

    PendingIntent createHomePendingIntent(Context context);

    /** The flow interceptor's name for createHomePendingIntent. */
    PendingIntent createCallback(Context context);

    // ---- system settings ---------------------------------------------------------------------

    void openNetworkSettings(Activity activity);

    void openNfcSettings(Activity activity);

    void openNfcSharing(Activity activity);

    void openDateSettings(Activity activity);

    void openNotificationSettings(Activity activity);

    void openDevelopmentSettings(Activity activity);

    void openAccessibilitySettings(Activity activity);

    /*
     * The status screen's check list (connectivity, NFC, Android Beam, time, notifications,
     * developer options, accessibility) calls these, in that order, from its third to ninth
     * action.
     */

    void refreshStatus(Activity activity);

    void openConnectivity(Activity activity);

    void openAccessibility(Activity activity);

    void openNfc(Activity activity);

    void openBeamSettings(Activity activity);

    void checkAgain(Activity activity);

    // ---- activity results --------------------------------------------------------------------

    ActivityResultLauncher registerDetailsResult(Fragment fragment, kotlin.jvm.functions.Function1 callback);

    /** The details screen's name for registerDetailsResult: the cancel-transaction screen. */
    ActivityResultLauncher<java.util.UUID> registerCancelTransaction(Fragment fragment, kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback);

    ActivityResultLauncher registerOnboardingResult(AppCompatActivity activity, kotlin.jvm.functions.Function1 callback);

    ActivityResultLauncher<Long> registerPermissionResult(Fragment fragment, kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback);

    /** The store-choosing screens' name for registerPermissionResult: the config screen for a store id. */
    ActivityResultLauncher<Long> registerConfigLauncher(Fragment fragment, kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback);

    /** The settings screen's name for registerPermissionResult. */
    ActivityResultLauncher<Long> registerForResult(Fragment fragment, kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback);

    ActivityResultLauncher<kotlin.Unit> registerLoginResult(Fragment fragment, kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback);

    ActivityResultLauncher registerIntroResult(AppCompatActivity activity, kotlin.jvm.functions.Function1 callback);

    /** The intro screen's name for registerIntroResult. */
    ActivityResultLauncher registerLoginLauncher(AppCompatActivity activity, kotlin.jvm.functions.Function1 callback);

    /** The intro screen's name for the config (store link) launcher of an activity: registerOnboardingResult. */
    default ActivityResultLauncher registerConfigLauncher(AppCompatActivity activity, kotlin.jvm.functions.Function1 callback) {
        return registerOnboardingResult(activity, callback);
    }

    /**
     * A result contract whose intent is built for the launching activity.
     */
    abstract class ResultContract<I, O> extends ActivityResultContract<I, O> {
        public abstract Intent createIntent(ComponentActivity context, I input);

        @Override
        public final Intent createIntent(Context context, I input) {
            return createIntent((ComponentActivity) context, input);
        }
    }

    /** A result contract on untyped input and output. */
    abstract class Contract extends ResultContract<Object, Object> {
    }
}
