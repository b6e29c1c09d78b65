package c3;

import android.app.Activity;

/**
 * Splash screen installer for Android 12 and newer (the library's SplashScreen.Impl31, R8-renamed):
 * the same install, which on these versions hands the splash screen to the platform's.
 */
public final class a_2 extends b_2 {
    public a_2(Activity activity) {
        super(activity);
    }
}
