/*
 * Builds and starts the PIN entry screen for a transaction each time it is invoked. It gathers the
 * current amount, a refund flag, a JSON config from the session, localized texts, the decoded card
 * label and the merchant name, and picks a PIN pad theme from the app's auth dialog or a built-in
 * default. These become extras on a NativeActivity intent, and the controller's PinManager
 * receiver is registered for PIN broadcasts before the activity starts.
 */
package transaction

import android.app.Activity
import android.app.NativeActivity
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.context.SessionHost
import app.core.ActivityHolder
import app.core.LazyKeyName
import app.core.LocaleProvider
import app.core.LocalizedResources
import app.core.SdkConfig
import app.font.FontUtils
import app.parser.ResponseMappers
import app.payment2.Money
import app.payment2.Transaction2 as TransactionInfo
import app.codec.ByteCodec
import id.AmountFormatter
import id.AppContext
import io.renbeza.pin.PinManager
import io.renbeza.sdk.R
import qe.PinPadStyle as PinTheme
import java.util.Locale

/**
 * enclosing supplies the transaction, request id and PinManager; parentTxn supplies the activity,
 * device and app context; titleResId names the string used as the PIN screen title.
 */
internal class PinEntryLauncher(
    private val enclosing: PinController,
    private val titleResId: Int,
    private val parentTxn: Transaction2
) : Function0<Any?> {

    override fun invoke(): Any? {
        val enclosingTxn = enclosing
        val parTxn = enclosingTxn.transaction
        val money: Money = ResponseMappers.getCurrentOrBase(parTxn)
        val session: SessionHost = parTxn.chain
        val emvBackupClaimed = session.settings.backupClaimed
        val dirPath: String = session.context.getNoBackupFilesDir().getAbsolutePath()
        val config = session.config
        val stateOwner = session.stateOwner
        val nameLoader = LazyKeyName(session, null)
        // The last argument is true only when the session settings do not mark the backup as
        // claimed; the config is serialized to JSON for the SSG_CONFIG extra.
        val backupConfig = SdkConfig(dirPath, config, stateOwner, nameLoader, !emvBackupClaimed)

        val jsonString = backupConfig.toJson()
        // Only REFUND selects the refund amount title below; every other transaction type uses the
        // payment title.
        val isRefund = ResponseMappers.getTransactionType(parTxn).type == TransactionInfo.TransactionType.REFUND
        ResponseMappers.hasPrimaryFlag(parTxn)

        val providerConfig = parTxn.context
        val localized: LocalizedResources = providerConfig.localizedResources
        val prefs = session.preferences
        prefs.javaClass
        // Copying into a LinkedHashSet keeps the supported locales' order and drops duplicates
        // before their language codes are collected.
        val supported = LinkedHashSet<Locale>(LocaleProvider.supportedLocales)

        val localeSet = LinkedHashSet<String>()
        val iterator1 = supported.iterator()
        while (iterator1.hasNext()) {
            val locale = iterator1.next()
            var lang: String? = locale.getLanguage()
            // Locales with a null or blank language add nothing, so localeSet holds only non-blank
            // codes.
            if (lang.isNullOrBlank()) lang = null
            if (lang != null) localeSet.add(lang)
        }

        // Amounts fall back to English when the current language is not supported
        val langCondition = !localeSet.contains(localized.locale.getLanguage())
        // This locale only formats the amount; the title, amount title and cancel texts below
        // still come from the original localized resources.
        val locale: LocalizedResources
        if (langCondition) {
            val english = Locale.ENGLISH
            var lang: String? = english.getLanguage()
            if (androidx.compose.material3.k1_2.f(lang)) lang = localized.locale.getLanguage()
            if (lang == null) lang = ""
            var country: String? = english.getCountry()
            if (androidx.compose.material3.k1_2.f(country)) country = localized.locale.getCountry()
            val newLocale = Locale(lang, country ?: "")
            // New resources are created only when the built locale differs from the current one,
            // passing whether the options mode equals 1; otherwise the current resources are
            // reused.
            locale = if (newLocale != localized.locale) {
                localized.factory.create(newLocale, localized.options.mode == 1)
            } else {
                localized
            }
        } else {
            locale = localized
        }

        val resources2 = localized.resources2
        val titleText = resources2.getString(titleResId)

        val amountTitleId = if (isRefund) R.string.txn__pin_refund_amount else R.string.txn__pin_payment_amount
        val amountTitle = resources2.getString(amountTitleId)

        val formattedAmount = AmountFormatter.formatAmount(locale, money)

        val label = parTxn.label
        // A null label stays null, so the CARD.PAN extra is then null.
        val label2 = if (label != null) ByteCodec.decode(label) else null

        val name = parTxn.config.terminal.merchant.name

        val cancelText = resources2.getString(R.string.txn__pin_cancel_transaction)

        val appCtx: AppContext = parentTxn.chain.appContext
        val authActivity: ActivityHolder? = parentTxn.activityHolder
        val app2: Activity? = authActivity?.activity
        val parDevice = parentTxn.device

        // The scheme label is passed only when the parent transaction has a device with a parent;
        // otherwise null is passed.
        val authDialog = appCtx.createAuthDialog(app2, if (parDevice != null) parDevice.parent?.schemeLabel else null)
        // An app-supplied dialog theme is copied field by field into PinTheme; without one the
        // built-in colors, logo bytes and 2 by 2 sizes below are used, with a null scheme
        // background, a button radius of 0 and null minimum PIN digits.
        val pinTheme: PinTheme = if (authDialog != null) {
            val theme = authDialog
            PinTheme(theme.amountBackground, theme.amountForeground, theme.actionBackground, theme.actionForeground, theme.pinViewBackground, theme.pinViewForeground, theme.digitBackground, theme.buttonBackground, theme.buttonForeground, theme.cancelForeground, theme.logoRgba, theme.logoWidth, theme.logoHeight, theme.schemeLogoRgba, theme.schemeLogoWidth, theme.schemeLogoHeight, theme.schemeBackground, theme.buttonRadius, theme.minimumPinDigits)
        } else {
            PinTheme(
                intArrayOf(Color.parseColor("#FFFDFDFD")),
                intArrayOf(Color.parseColor("#FF141F35")),
                intArrayOf(Color.parseColor("#FF007AFF")),
                intArrayOf(Color.parseColor("#FFFFFFFF")),
                intArrayOf(Color.parseColor("#FFEFF3F7")),
                intArrayOf(Color.parseColor("#FF121212")),
                intArrayOf(Color.parseColor("#00000000")),
                intArrayOf(Color.parseColor("#FF121212")),
                intArrayOf(Color.parseColor("#FFE2E6EE")),
                intArrayOf(Color.parseColor("#FFE2E6EE")),
                byteArrayOf(0x7F, 0x00, 0x00, 0x7F, 0x7F, 0x00, 0x7F, 0x00, 0x7F, 0x7F, 0x00, 0x00, 0x7F, 0x00, 0x00, 0x7F),
                2, 2,
                byteArrayOf(0x7F, 0x00, 0x00, 0x7F, 0x7F, 0x00, 0x7F, 0x00, 0x7F, 0x7F, 0x00, 0x00, 0x7F, 0x00, 0x00, 0x7F),
                2, 2,
                null, 0, null
            )
        }

        // The controller's request id is bundled under a fixed key and merged into the intent
        // extras below.
        val REQUEST_ID_KEY = (-645362243).toString()
        val requestId = enclosing.requestId
        val bundle = bundleOf(REQUEST_ID_KEY to requestId)

        val pinMgr = enclosing.pinManager
        // Without a PinManager nothing is launched and null is returned; with one, Unit is
        // returned even when launching was skipped or failed.
        return if (pinMgr != null) {
            val manager = pinMgr
            // When a PinManager is present, parentTxn must hold an activity holder, since this !!
            // runs outside the try block.
            val act = parentTxn.activityHolder!!.activity
            // If PinManager reports loadFailed, no intent is built and no receiver is registered.
            if (!PinManager.loadFailed) {
                // Any exception while building the intent, registering the receiver or starting
                // the activity is discarded.
                try {
                    val intent = Intent(act, NativeActivity::class.java)
                    intent.putExtra("TRX.PIN_TITLE", titleText)
                    intent.putExtra("TRX.AMOUNT", formattedAmount)
                    intent.putExtra("TRX.AMOUNT_TITLE", amountTitle)
                    intent.putExtra("TRX.MERCHANT_NAME", name)
                    intent.putExtra("CARD.PAN", label2)
                    intent.putExtra("SSG_CONFIG", jsonString)
                    intent.putExtra("TRX.CANCEL_TRANSACTION", cancelText)
                    intent.putExtra("THEME:AMOUNT.BACKGROUND_COLOR", pinTheme.amountBackground)
                    intent.putExtra("THEME:AMOUNT.FOREGROUND_COLOR", pinTheme.amountForeground)
                    intent.putExtra("THEME:ACTION.BACKGROUND_COLOR", pinTheme.actionBackground)
                    intent.putExtra("THEME:ACTION.FOREGROUND_COLOR", pinTheme.actionForeground)
                    intent.putExtra("THEME:PINVIEW.BACKGROUND_COLOR", pinTheme.pinViewBackground)
                    intent.putExtra("THEME:PINVIEW.FOREGROUND_COLOR", pinTheme.pinViewForeground)
                    intent.putExtra("THEME:PINVIEW.DIGIT.BACKGROUND_COLOR", pinTheme.digitBackground)
                    intent.putExtra("THEME:PINVIEW.BUTTON.BACKGROUND_COLOR", pinTheme.buttonBackground)
                    intent.putExtra("THEME:PINVIEW.BUTTON.FOREGROUND_COLOR", pinTheme.buttonForeground)
                    intent.putExtra("THEME:CANCEL.FOREGROUND_COLOR", pinTheme.cancelForeground)
                    intent.putExtra("THEME:LOGO.RGBA", pinTheme.logoRgba)
                    intent.putExtra("THEME:LOGO.SIZE.WIDTH", pinTheme.logoWidth)
                    intent.putExtra("THEME:LOGO.SIZE.HEIGHT", pinTheme.logoHeight)
                    intent.putExtra("THEME:SCHEME_LOGO.RGBA", pinTheme.schemeLogoRgba)
                    intent.putExtra("THEME:SCHEME_LOGO.SIZE.WIDTH", pinTheme.schemeLogoWidth)
                    intent.putExtra("THEME:SCHEME_LOGO.SIZE.HEIGHT", pinTheme.schemeLogoHeight)
                    intent.putExtra("THEME:SCHEME.BACKGROUND_COLOR", pinTheme.schemeBackground)
                    intent.putExtra("THEME:BUTTON_RADIUS", pinTheme.buttonRadius)
                    intent.putExtra("THEME:MINIMUM_PIN_DIGITS", pinTheme.minimumPinDigits)
                    intent.putExtras(bundle)
                    intent.addFlags(0x40000000)

                    // The receiver hears the started, result and ended actions;
                    // RECEIVER_NOT_EXPORTED keeps other apps from sending it these broadcasts.
                    val intentFilter = IntentFilter("renbeza.intent.action.pin_started")
                    intentFilter.addAction("renbeza.intent.action.pin_result")
                    intentFilter.addAction("renbeza.intent.action.pin_ended")
                    // Registering on the application context before startActivity means broadcasts
                    // sent as soon as the PIN screen starts can already reach the manager's
                    // receiver.
                    ContextCompat.registerReceiver(act.getApplicationContext(), manager.receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
                    act.startActivity(intent)
                } catch (e2: Throwable) {
                    // ignored
                }
            }
            Unit
        } else {
            null
        }
    }
}
