package transaction

import android.app.Activity
import android.content.Context
import app.context.SessionHost
import app.context.SettingsStore
import app.core.ActivityHolder
import app.core.LocaleProvider
import app.core.LocalizedResources
import app.payment3.Amount
import app.payment3.TerminalInfo
import app.settings.Defaults
import java.util.Locale

/*
 * The names PinEntryLauncher reads on the PIN prompt, the transaction and its session, each over
 * the member that holds the value.
 */

/** The transaction the PIN prompt runs for. */
internal val PinController.transaction: Transaction2
    get() = activityHost

/** True when the PIN pad may log (the PIN trace setting); the PIN SDK config's disableLogs is its inverse. */
internal val SettingsStore.backupClaimed: Boolean
    get() = getTraceEnabledPin()

/** The application the session runs in. */
internal val SessionHost.context: Context
    get() = application

/** The flow's resources in its locale (TransactionFlow.getTerminalInfo). */
internal val TransactionFlow.localizedResources: LocalizedResources
    get() = getTerminalInfo()

/** The provider that makes the resources of another locale. */
internal val LocalizedResources.factory: LocaleProvider
    get() = owner

/** The resources of [locale], with ISO currency codes when [showCurrencyIso] (LocaleProvider.formatterFor). */
internal fun LocaleProvider.create(locale: Locale?, showCurrencyIso: Boolean): LocalizedResources =
    formatterFor(locale, showCurrencyIso)

/** The currency display setting of the resources' formatter. */
internal val LocalizedResources.options: Defaults
    get() = defaults

/** How amounts name their currency: Defaults.CODE (1) or Defaults.SYMBOL (2). */
internal val Defaults.mode: Int
    get() = currencyDisplay()

/** The terminal the configured transaction runs on (its record's). */
internal val app.payment3.Transaction2.terminal: TerminalInfo
    get() = record.terminal

/** The merchant the PIN pad names: the store itself, whose name is the store's name (its location's is the first address line). */
internal val TerminalInfo.merchant: TerminalInfo
    get() = this

/** The activity the transaction shows on. */
internal val Transaction2.activityHolder: ActivityHolder?
    get() = timer

/** The activity the holder holds, null once it is gone. */
internal val ActivityHolder.activity: Activity?
    get() = getActivity()

/** The transaction's record on the device. */
internal val Transaction2.device: DeviceRecord?
    get() = session

/** The scheme name shown on the PIN pad. */
internal val Amount.schemeLabel: String?
    get() = title
