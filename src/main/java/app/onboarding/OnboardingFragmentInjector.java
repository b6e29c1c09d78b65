package app.onboarding;

/**
 * Injects the onboarding fragment, which takes nothing injected; the fragment component implements
 * it.
 */
public interface OnboardingFragmentInjector {
    void inject();
}
