package io.renbeza.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import io.renbeza.ui.intro.IntroActivity;
import io.renbeza.ui.intro.onboarding.OnboardingFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app starts as a user starts it: the launcher intent of the manifest opens the intro, which
 * on a fresh install shows onboarding; going through its two pages reaches the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstRunShowsOnboardingThenLogin() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof RenbezaApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(IntroActivity.class.getName(), launch.getComponent().getClassName());

        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.on_boarding_fragment,
                Navigation.findNavController(intro, R.id.nav_host_fragment).getCurrentDestination().getId());
        Fragment onboarding = intro.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(onboarding instanceof OnboardingFragment);

        // first press: the second page; second press: onboarding done, the intro routes on
        onboarding.requireView().findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        onboarding.requireView().findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(intro).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("io.renbeza.ui.login.LoginActivity$Companion$MobileLoginActivity",
                next.getComponent().getClassName());
    }
}
