/*
 * Implements ProcessController with three boolean flags in SharedPreferences. start sets
 * ON_BOARDING, which isEnabled reads; stop sets INSTRUCTION, which isActive reads; setEnabled
 * writes PREF_FAILURE_VIEW, which isBusy reads. apply writes to disk in the background, but the
 * new value is visible at once to reads on the same preferences object.
 */
package app.di;

import android.content.SharedPreferences;

import app.common.ProcessController;

public final class OnboardingPreferences implements ProcessController {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor preferencesEditor;

    @Override
    public void start() {
        this.preferencesEditor.putBoolean("ON_BOARDING", true).apply();
    }

    @Override
    public boolean isActive() {
        return this.preferences.getBoolean("INSTRUCTION", false);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        this.preferencesEditor.putBoolean("PREF_FAILURE_VIEW", isEnabled).apply();
    }

    @Override
    public boolean isEnabled() {
        return this.preferences.getBoolean("ON_BOARDING", false);
    }

    @Override
    public void stop() {
        this.preferencesEditor.putBoolean("INSTRUCTION", true).apply();
    }

    @Override
    public boolean isBusy() {
        // Defaults to true, so isBusy reports true until setEnabled(false) has been stored.
        return this.preferences.getBoolean("PREF_FAILURE_VIEW", true);
    }

    public OnboardingPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
        // One editor is reused for every write, and each put is followed straight away by apply so
        // no change is left pending.
        this.preferencesEditor = this.preferences.edit();
    }
}
