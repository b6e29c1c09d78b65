/*
 * Applies the given Locale as the app locale, waits, then collects the activity's view state
 * within its lifecycle so each state is applied through LocaleCollector.
 */
package app.ui.locale

import app.payment.ui.launchInLifecycle
import io.renbeza.ui.transaction.TransactionActivity
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import locales.Locales

class LocaleTimeoutCoroutine(val act:Locale,val activity: TransactionActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // AppCompatDelegate sets the locale for the whole application, not only this activity.
        androidx.appcompat.app.AppCompatDelegate.setApplicationLocales(Locales.of(act))

        // Wait two seconds before observing the view state again
        kotlinx.coroutines.delay(2000)

        launchInLifecycle(activity) {
            activity.viewModel.viewState.collect(LocaleCollector(activity))
        }
    }

}
