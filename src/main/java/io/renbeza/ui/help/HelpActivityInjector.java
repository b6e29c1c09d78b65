package io.renbeza.ui.help;

/**
 * Injects the help activity (its navigator and locale provider); the activity component
 * implements it.
 */
public interface HelpActivityInjector {
    void injectHomeActivity(HelpActivity activity);
}
