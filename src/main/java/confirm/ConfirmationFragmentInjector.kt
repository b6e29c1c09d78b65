package confirm

import io.renbeza.ui.transaction.confirmation.ConfirmationFragment

/**
 * Injects ConfirmationFragment's dependencies; obtained from the fragment's component.
 */
interface ConfirmationFragmentInjector {
    fun injectConfirmationFragment(fragment: ConfirmationFragment)
}
