package base;

import io.renbeza.ui.intro.IntroActivity;

/**
 * Injects the intro activity (its navigator); the activity component implements it.
 */
public interface BaseInjector {
    void injectIntroActivity(IntroActivity activity);
}
