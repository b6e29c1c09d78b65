/*
 * Injection entry point for a fragment's component; HiltFragment calls inject8 once, on attach.
 */
package app.fragment;

public interface FragmentInjector {
    void inject8();
}
