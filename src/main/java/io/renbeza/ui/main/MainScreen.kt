package io.renbeza.ui.main

/**
 * What the main screen's toolbar shows besides the title. Both implementations are stateless
 * singletons, so compare them by identity.
 */
sealed interface MainScreen {
    object DefaultScreen : MainScreen

    object EmptyScreen : MainScreen
}
