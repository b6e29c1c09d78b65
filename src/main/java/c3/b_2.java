package c3;

import android.app.Activity;

import androidx.core.splashscreen.SplashScreen;

/**
 * Splash screen installer of the core-splashscreen library for Android 11 and older (the library's
 * SplashScreen.Impl, R8-renamed). a() installs the splash screen on the activity, before its
 * super.onCreate: the library reads the splash attributes of the theme and switches to the
 * postSplashScreenTheme.
 */
public class b_2 {
    public final Activity activity;

    public b_2(Activity activity) {
        this.activity = activity;
    }

    public void a() {
        SplashScreen.Companion.installSplashScreen(this.activity);
    }
}
