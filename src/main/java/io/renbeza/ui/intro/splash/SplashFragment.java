/*
 * A splash fragment that adds nothing of its own; all behaviour comes from LoadingFragment.
 */
package io.renbeza.ui.intro.splash;

import failure.ui.LoadingFragment;

public final class SplashFragment extends LoadingFragment { }
