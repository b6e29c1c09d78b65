package app.ui.clicks

import app.common.ProcessController
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarAccess
import io.renbeza.ui.intro.onboarding.OnboardingFragment
import io.renbeza.ui.intro.onboarding.OnboardingViewModel

/** The onboarding fragment's view model (held in its lazy viewModel field). */
val OnboardingFragment.viewModel2: OnboardingViewModel
    get() = viewModel.value as OnboardingViewModel

/** Marks onboarding as done: the onboarding preferences' ON_BOARDING flag, which ProcessController.start sets. */
fun ProcessController.completeOnboarding() = start()

/** Dismisses the snackbar reporting event to its callbacks (1 = DISMISS_EVENT_ACTION, after its action ran). */
fun Snackbar.b(event: Int) = SnackbarAccess.dispatchDismiss(this, event)
