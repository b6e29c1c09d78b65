/*
 * Robolectric tests open OnboardingPreferences over the same private SharedPreferences file each
 * time, so a new instance reads what an earlier one wrote. On a fresh file isEnabled and isActive
 * are false and isBusy is true. After start() and setEnabled(false), a second instance reads
 * isEnabled true and isBusy false, while isActive stays false until stop() is called.
 */
package app.di;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The intro screen routes on these flags: onboarding seen, instruction seen, failure view shown.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingPreferencesTest {

    private static SharedPreferences storage() {
        // Every instance in these tests shares this file name; that sharing is what the
        // persistence checks rely on.
        return RuntimeEnvironment.getApplication().getSharedPreferences("RenbezaPublicStorage", Context.MODE_PRIVATE);
    }

    @Test
    public void freshInstallShowsOnboardingInstructionAndFailureView() {
        OnboardingPreferences preferences = new OnboardingPreferences(storage());
        assertFalse(preferences.isEnabled());
        assertFalse(preferences.isActive());
        assertTrue(preferences.isBusy());
    }

    @Test
    public void eachFlagIsKeptApartAndOutlivesTheInstance() {
        OnboardingPreferences first = new OnboardingPreferences(storage());
        first.start();
        first.setEnabled(false);

        // A new instance over the same file shows that the values were written to storage, not
        // kept in the first object.
        OnboardingPreferences second = new OnboardingPreferences(storage());
        assertTrue(second.isEnabled());
        // The instruction is its own flag: finishing onboarding does not mark it seen.
        assertFalse(second.isActive());
        assertFalse(second.isBusy());

        second.stop();
        // A third instance reads the flag that stop() wrote through the second one.
        assertTrue(new OnboardingPreferences(storage()).isActive());
    }
}
