/*
 * Application that registers itself for its own activity lifecycle callbacks, themes each newly
 * created activity from the current terminal's acquirer, resets the animator duration scale, and
 * on resume shows a pending action when the terminal config has one. The navigator, configManager
 * and component fields are used by these callbacks but are never assigned here, so they must be
 * set before the first activity is created.
 */
package io.renbeza.app;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.NativeActivity;
import android.os.Build;
import android.os.Bundle;

import app.di.BaseApplication;
import app.payment.ui.PaymentUtilsKt;
import app.payment2.Terminal;

import com.google.android.gms.oss.licenses.OssLicensesActivity;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import id.ConfigAccess;
import id.ConfigProvider;

import io.renbeza.ui.transaction.TransactionActivity;

import java.lang.reflect.Method;

import navigation.AppNavigator;

import transaction2.Client2;

public final class RenbezaApplication extends BaseApplication implements ConfigAccess, Application.ActivityLifecycleCallbacks {

    public AppNavigator navigator;

    public Client2 configManager;

    public ConfigProvider component;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Registering after super.onCreate makes this object receive callbacks for every activity
        // created afterwards.
        registerActivityLifecycleCallbacks(this);
    }

    // Handling the activities

    @Override
    public final void onActivityCreated(final Activity activity, final Bundle bundle) {
        // A null handle means no terminal, so the activity keeps its own theme; configManager
        // itself is dereferenced without a null check.
        final Terminal terminal = configManager.getHandle();
        if (terminal != null) {
            final int theme = PaymentUtilsKt.getAcquirerTheme(terminal).getThemeResId();
            boolean disableTheme = false;

            // Keep the default theme for the OSS licence screens
            if (activity instanceof OssLicensesMenuActivity || activity instanceof OssLicensesActivity) {
                disableTheme = true;
            }

            if (!disableTheme) {
                activity.setTheme(theme);
            }
        }

        disableMotionSlowdown();
    }

    @Override
    public final void onActivityStarted(final Activity activity) {
    }

    @Override
    public final void onActivityResumed(final Activity activity) {
        // Transaction and native activities are left alone
        final boolean processActivity = activity instanceof TransactionActivity || activity instanceof NativeActivity;
        // Only a non-null first action in the terminal config triggers showPendingAction, so with
        // nothing pending a resume does nothing.
        if (!processActivity && PaymentUtilsKt.findFirstAction(getConfigProvider().getTerminalConfig()) != null) {
            navigator.showPendingAction(activity);
        }
    }

    @Override
    public final void onActivityPaused(final Activity activity) {
    }

    @Override
    public final void onActivityStopped(final Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(final Activity activity, final Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(final Activity activity) {
    }

    @Override
    public final ConfigProvider getConfigProvider() {
        return this.component;
    }

    // private

    // Forces the animator duration scale back to 1 unless it already is 1 on Android 13+
    private final void disableMotionSlowdown() {
        try {
            final boolean isAndroid13 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
            // Below Android 13 the reflective call always runs, since getDurationScale only exists
            // from that level; from 13 on it runs only when the scale differs from 1, e.g. 0.5
            // when animations are slowed.
            if (!isAndroid13 || isAndroid13 && ValueAnimator.getDurationScale() != 1f) {
                // Any failure here, including a missing or inaccessible method, is swallowed and
                // the scale stays as it was.
                final Class<?> valueAnimator = Class.forName("android.animation.ValueAnimator");
                final Method setDurationScaleMethod = valueAnimator.getMethod("setDurationScale", Float.TYPE);
                setDurationScaleMethod.invoke(null, 1f);
            }
        } catch (final Throwable throwable) {
            // ignore
        }
    }
}
