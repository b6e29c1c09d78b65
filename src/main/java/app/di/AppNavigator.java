/*
 * Turns navigation requests into Android intents, pending intents and activity-result
 * registrations. Each app screen is picked by deviceConfig.isTablet between a tablet and a mobile
 * activity class, and help pages are built as baseHelpUrl plus an id plus a path and then shown in
 * the web activity through openWebUrl. Every start passes through startActivitySafely, which turns
 * a missing target into a toast. The register methods wrap a Kotlin callback in
 * ResultCallbackAdapter and must run while the fragment or activity is still being created, as
 * AndroidX requires. Many interface methods only forward to another method of this class.
 */
package app.di;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import base.BaseActivity;
import app.callback.PaymentType;
import cancel.DetailsContract;
import ui.config.ConfigContract;
import xe.DeviceProperties;
import failure.Failure;
import failure.FailureCategory;
import io.renbeza.ui.config.ConfigActivity;
import io.renbeza.ui.help.HelpActivity;
import io.renbeza.ui.intro.IntroActivity;
import io.renbeza.ui.languages.LanguagesActivity;
import io.renbeza.ui.login.result.LoginResultFragment;
import io.renbeza.ui.main.MainActivity;
import io.renbeza.ui.main.details.TransactionDetailsFragment;
import io.renbeza.ui.status.StatusActivity;
import io.renbeza.ui.transaction.TransactionActivity;
import app.login.LoginContract;
import app.payment2.Money;

/**
 * Both fields are final, and isTablet is read again on every call rather than cached here.
 */
public final class AppNavigator implements navigation.AppNavigator {

    /**
     * Ends with a slash, so an id is appended directly: baseHelpUrl + "d1" + "/about" gives the
     * base followed by "d1/about". Ids are not checked, so a null id becomes the text "null" in
     * the path.
     */
    public final String baseHelpUrl = "https://help.staging.example/";
    /**
     * Its isTablet flag selects the activity class variant and is also passed into each result
     * contract.
     */
    public final DeviceProperties deviceConfig;

    @Override
    public void openStatus(Activity activity) {
        Intent intent = new Intent(
                activity,
                this.deviceConfig.isTablet
                        ? StatusActivity.Companion.TabletStatusActivity.class
                        : StatusActivity.Companion.MobileStatusActivity.class
        );

        startActivitySafely(activity, intent);
    }

    @Override
    public ActivityResultLauncher registerDetailsResult(
            Fragment fragment,
            kotlin.jvm.functions.Function1 callback
    ) {
        // AndroidX throws IllegalStateException if registerForActivityResult is called after the
        // fragment reaches STARTED, so this belongs in field initialisation or onCreate. The
        // launcher's input type comes from DetailsContract; registerCancelTransaction returns this
        // same launcher typed for a UUID.
        ActivityResultLauncher launcher = fragment.registerForActivityResult(
                new DetailsContract(deviceConfig.isTablet),
                new ResultCallbackAdapter(callback)
        );
        return launcher;
    }

    @Override
    public void openDevelopmentSettings(Activity activity) {
        // If no settings activity answers this action, startActivitySafely shows the failure toast
        // instead of letting the exception escape.
        Intent intent = new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS");
        startActivitySafely(activity, intent);
    }

    @Override
    public ActivityResultLauncher registerOnboardingResult(
            AppCompatActivity activity,
            kotlin.jvm.functions.Function1 callback
    ) {
        // Uses the same ConfigContract as registerPermissionResult, but registers on an activity
        // rather than a fragment.
        ActivityResultLauncher launcher = activity.registerForActivityResult(
                new ConfigContract(deviceConfig.isTablet),
                new ResultCallbackAdapter(callback)
        );
        return launcher;
    }

    @Override
    public ActivityResultLauncher<Long> registerPermissionResult(
            Fragment fragment,
            kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback
    ) {
        // The raw launcher is returned where ActivityResultLauncher<Long> is declared, an
        // unchecked conversion, so the input it really accepts is whatever ConfigContract takes.
        ActivityResultLauncher launcher = fragment.registerForActivityResult(
                new ConfigContract(deviceConfig.isTablet),
                new ResultCallbackAdapter(callback)
        );
        return launcher;
    }

    @Override
    public void shareText(FragmentActivity activity, String text, String description) {
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND");
        // The text argument becomes the subject and description becomes the message body;
        // openReceipt passes title and receipt in that order.
        shareIntent.putExtra("android.intent.extra.SUBJECT", text);
        shareIntent.putExtra("android.intent.extra.TEXT", description);
        shareIntent.setType("text/plain");

        // Wrapping in a chooser shows the app picker on each share rather than reusing a
        // remembered default; a null title leaves the system's own title.
        Intent chooserIntent = Intent.createChooser(shareIntent, (CharSequence)null);
        startActivitySafely(activity, chooserIntent);
    }

    @Override
    public void openNfcSettings(Activity activity) {
        Intent intent = null;
        // On API 29 and later a settings panel opens over the app; older releases open the full
        // NFC settings screen.
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            intent = new Intent("android.settings.panel.action.NFC");
        } else {
            intent = new Intent("android.settings.NFC_SETTINGS");
        }

        startActivitySafely(activity, intent);
    }

    @Override
    public void openUsingApplication(BaseActivity activity, String deviceId) {
        // For deviceId "d1" this opens baseHelpUrl followed by "d1/using_application" in the web
        // activity.
        openWebUrl(activity, baseHelpUrl + deviceId + "/using_application");
    }

    @Override
    public void openPrivacyPolicy(BaseActivity activity, String deviceId) {
        openWebUrl(activity, baseHelpUrl + deviceId + "/privacy_policy");
    }

    @Override
    public void openPayment(FragmentActivity context, Money amount) {
        // openRefund builds the same intent and differs only in passing REFUND here.
        PaymentType type = PaymentType.PAYMENT;
        startActivitySafely(
                context,
                TransactionActivity.Companion.createIntent(context, type, amount, deviceConfig.isTablet)
        );
    }

    @Override
    public void openRefund(FragmentActivity context, Money amount) {
        PaymentType type = PaymentType.REFUND;
        startActivitySafely(
                context,
                TransactionActivity.Companion.createIntent(context, type, amount, deviceConfig.isTablet)
        );
    }

    @Override
    public void openTransactions(Context context) {
        // openTransactions, openLogin and openConfig accept any Context, and the new-task flag
        // they set is what Android requires to start an activity from a context that is not an
        // activity.
        Intent intent = new Intent(
                context,
                this.deviceConfig.isTablet
                        ? TransactionActivity.Companion.TabletTransactionActivity.class
                        : TransactionActivity.Companion.MobileTransactionActivity.class
        );
        // Single top, new task, clear top, excluded from recents
        intent.setFlags(880803840);

        startActivitySafely(context, intent);
    }

    @Override
    public void openAbout(BaseActivity activity, String domainId) {
        openWebUrl(activity, baseHelpUrl + domainId + "/about");
    }

    @Override
    public void openGuidelines(BaseActivity activity, String domainId) {
        openWebUrl(activity, baseHelpUrl + domainId + "/guidelines");
    }

    @Override
    public void openContact(BaseActivity activity, String domainId) {
        openWebUrl(activity, baseHelpUrl + domainId + "/contact");
    }

    @Override
    public void openMain(Activity activity) {
        Intent intent = new Intent(
                activity,
                this.deviceConfig.isTablet
                        ? io.renbeza.ui.main.MainActivity$Companion$TabletMainActivity.class
                        : io.renbeza.ui.main.MainActivity$Companion$MobileMainActivity.class
        );

        startActivitySafely(activity, intent);
    }

    @Override
    public void openLanguages(Activity activity) {
        Intent intent = new Intent(
                activity,
                this.deviceConfig.isTablet
                        ? io.renbeza.ui.languages.LanguagesActivity$Companion$TabletLanguagesActivity.class
                        : io.renbeza.ui.languages.LanguagesActivity$Companion$MobileLanguagesActivity.class
        );

        startActivitySafely(activity, intent);
    }

    @Override
    public void openNetworkSettings(Activity activity) {
        Intent intent = null;
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            intent = new Intent("android.settings.panel.action.INTERNET_CONNECTIVITY");
        } else {
            intent = new Intent("android.settings.NETWORK_OPERATOR_SETTINGS");
        }

        startActivitySafely(activity, intent);
    }

    @Override
    public void openNfcSharing(Activity activity) {
        Intent intent = new Intent("android.settings.NFCSHARING_SETTINGS");
        startActivitySafely(activity, intent);
    }

    @Override
    public void openNotificationSettings(Activity activity) {
        Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
        // Tells the notification settings page which app to show, using this activity's package
        // name.
        intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
        startActivitySafely(activity, intent);
    }

    @Override
    public void openDateSettings(Activity activity) {
        Intent intent = new Intent("android.settings.DATE_SETTINGS");
        startActivitySafely(activity, intent);
    }

    @Override
    public void openAccessibilitySettings(Activity activity) {
        Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
        startActivitySafely(activity, intent);
    }

    @Override
    public void showAttestationError(FragmentActivity activity, String domainId, Failure failure) {
        // Only ATTESTATION failures produce a reason: code 1000 maps to the fixed anchor
        // NO_CATEGORY and any other code uses the failure's message. Any other category, or a null
        // message, leaves reason null and nothing opens. Example: ATTESTATION, code 1000, domain
        // "x" opens baseHelpUrl followed by "x/attestation#NO_CATEGORY".
        String reason = null;
        if (failure.getCategory() == FailureCategory.ATTESTATION) {
            if (failure.getCode() == 1000) {
                reason = "NO_CATEGORY";
            } else {
                reason = failure.getMessage();
            }
        }

        if (reason != null) {
            // The reason is appended after the hash as the page anchor, with no encoding applied.
            String attestUrl = baseHelpUrl + domainId + "/attestation#" + reason;
            openWebUrl(activity, attestUrl);
        }
    }

    @Override
    public void openLicenses(BaseActivity activity) {
        // Opens the license list activity from the oss-licenses library; there is no tablet or
        // mobile variant here.
        Class clazz = OssLicensesMenuActivity.class;
        startActivitySafely(activity, new Intent(activity, clazz));
    }

    @Override
    public void openHelp(Activity activity) {
        Intent intent = new Intent(
                activity,
                this.deviceConfig.isTablet
                        ? HelpActivity.Companion.TabletHelpActivity.class
                        : HelpActivity.Companion.MobileHelpActivity.class
        );

        startActivitySafely(activity, intent);
    }

    @Override
    public ActivityResultLauncher<kotlin.Unit> registerLoginResult(Fragment fragment, kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback) {
        // registerIntroResult registers this same LoginContract on an activity instead of a
        // fragment.
        ActivityResultLauncher launcher = fragment.registerForActivityResult(
                new LoginContract(this.deviceConfig.isTablet),
                new ResultCallbackAdapter(callback)
        );

        return launcher;
    }

    @Override
    public ActivityResultLauncher registerIntroResult(AppCompatActivity activity, kotlin.jvm.functions.Function1 callback) {
        ActivityResultLauncher launcher = activity.registerForActivityResult(
                new LoginContract(this.deviceConfig.isTablet),
                new ResultCallbackAdapter(callback)
        );

        return launcher;
    }

    @Override
    public void openLogin(Context context) {
        Intent intent = new Intent(
                context, this.deviceConfig.isTablet
                        ? io.renbeza.ui.login.LoginActivity$Companion$TabletLoginActivity.class
                        : io.renbeza.ui.login.LoginActivity$Companion$MobileLoginActivity.class
        );
        // New task, clear top, excluded from recents
        intent.setFlags(343932928);

        startActivitySafely(context, intent);
    }

    @Override
    public void openConfig(Context context) {
        Intent intent = new Intent(
                context,
                this.deviceConfig.isTablet
                        ? io.renbeza.ui.config.ConfigActivity$Companion$TabletConfigActivity.class
                        : io.renbeza.ui.config.ConfigActivity$Companion$MobileConfigActivity.class
        );
        // New task, clear top, excluded from recents
        intent.setFlags(343932928);

        startActivitySafely(context, intent);
    }

    /**
     * getActivities starts the array in order and puts the last intent on top. Request code 0 is
     * fixed, so repeated calls with matching intents resolve to the same PendingIntent and the
     * flags argument decides how an existing one is treated.
     */
    @Override
    public PendingIntent createHomePendingIntent(Context context) {
        // Back stack of the main screen with the transaction screen on top
        PendingIntent pendingIntent = PendingIntent.getActivities(
                context,
                0,
                new Intent[]{(new Intent(context, (Class)(this.deviceConfig.isTablet ? io.renbeza.ui.main.MainActivity$Companion$TabletMainActivity.class : io.renbeza.ui.main.MainActivity$Companion$MobileMainActivity.class))).setFlags(343932928), (new Intent(context, (Class)(this.deviceConfig.isTablet ? io.renbeza.ui.transaction.TransactionActivity.Companion.TabletTransactionActivity.class : io.renbeza.ui.transaction.TransactionActivity.Companion.MobileTransactionActivity.class))).setFlags(880803840)},
                67108864
        );
        return pendingIntent;
    }

    /**
     * Only ActivityNotFoundException is caught; any other exception from startActivity, such as a
     * SecurityException, reaches the caller.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException activityNotFound) {
            // A short toast with a generic failure label is the only feedback the user gets when
            // no activity can handle the intent.
            Toast.makeText(context, io.renbeza.app.R.string.common_failed_label, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Every help link, and the attestation page, reach the screen through here; the address
     * travels in the "URL" extra of the tablet or mobile web activity.
     */
    public final void openWebUrl(FragmentActivity activity, String url) {
        Intent intent = new Intent(
                activity,
                (Class)(
                        this.deviceConfig.isTablet
                                ? io.renbeza.ui.web.WebActivity.Companion.TabletWebActivity.class
                                : io.renbeza.ui.web.WebActivity.Companion.MobileWebActivity.class
                )
        );

        intent.putExtra("URL", url);
        startActivitySafely(activity, intent);
    }

    /**
     * showMain, openLanguage, startPayment and startRefund forward their arguments unchanged to
     * the matching open method.
     */
    @Override
    public void showMain(Activity activity) {
        openMain(activity);
    }

    @Override
    public void openLanguage(Activity activity) {
        openLanguages(activity);
    }

    @Override
    public void startPayment(FragmentActivity context, Money amount) {
        openPayment(context, amount);
    }

    @Override
    public void startRefund(FragmentActivity context, Money amount) {
        openRefund(context, amount);
    }

    /**
     * Opens a page only for ATTESTATION failures with a usable reason; for any other failure this
     * call does nothing.
     */
    @Override
    public void openSupport(FragmentActivity activity, String domainId, Failure failure) {
        showAttestationError(activity, domainId, failure);
    }

    @Override
    public void openReceipt(FragmentActivity activity, String title, String receipt) {
        shareText(activity, title, receipt);
    }

    @Override
    public void share(FragmentActivity activity, String text, String description) {
        shareText(activity, text, description);
    }

    @Override
    public void showMandatory(Context context) {
        openConfig(context);
    }

    @Override
    public void showPendingPayments(Context context) {
        openTransactions(context);
    }

    @Override
    public void showLoginPrompt(Context context) {
        openTransactions(context);
    }

    @Override
    public void showPendingAction(Activity activity) {
        openTransactions(activity);
    }

    /**
     * Returns a new home PendingIntent; because the request code is fixed, it matches any earlier
     * one made for the same device type.
     */
    @Override
    public PendingIntent createCallback(Context context) {
        return createHomePendingIntent(context);
    }

    @Override
    public void refreshStatus(Activity activity) {
        openNetworkSettings(activity);
    }

    @Override
    public void openConnectivity(Activity activity) {
        openNfcSettings(activity);
    }

    @Override
    public void openAccessibility(Activity activity) {
        openNfcSharing(activity);
    }

    @Override
    public void openNfc(Activity activity) {
        openNotificationSettings(activity);
    }

    @Override
    public void openBeamSettings(Activity activity) {
        openDevelopmentSettings(activity);
    }

    @Override
    public void checkAgain(Activity activity) {
        openAccessibilitySettings(activity);
    }

    /**
     * Registers a new launcher on each call, so each call must itself happen before the fragment
     * reaches STARTED.
     */
    @Override
    public ActivityResultLauncher<java.util.UUID> registerCancelTransaction(Fragment fragment, kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback) {
        return registerDetailsResult(fragment, callback);
    }

    /**
     * registerConfigLauncher and registerForResult both register through ConfigContract, each call
     * creating a separate launcher.
     */
    @Override
    public ActivityResultLauncher<Long> registerConfigLauncher(Fragment fragment, kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback) {
        return registerPermissionResult(fragment, callback);
    }

    @Override
    public ActivityResultLauncher<Long> registerForResult(Fragment fragment, kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback) {
        return registerPermissionResult(fragment, callback);
    }

    /**
     * Uses LoginContract through registerIntroResult on an activity.
     */
    @Override
    public ActivityResultLauncher registerLoginLauncher(AppCompatActivity activity, kotlin.jvm.functions.Function1 callback) {
        return registerIntroResult(activity, callback);
    }

    public AppNavigator(DeviceProperties deviceConfig) {
        this.deviceConfig = deviceConfig;
    }

}
