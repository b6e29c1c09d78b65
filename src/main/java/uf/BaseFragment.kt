package uf

import failure.ui.LoadingFragment

/**
 * The loading step's base under the name the login screens use (R8 merged it): the spinner of
 * [LoadingFragment] with a message under it.
 */
abstract class BaseFragment : LoadingFragment() {

    /** Shows the message under the spinner. */
    fun showMessage(message: String) = setLoadingMessage(message)
}
