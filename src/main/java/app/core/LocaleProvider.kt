package app.core

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.context.SessionHost
import app.format.LocaleFormatter
import app.payment2.Country
import java.util.Collections
import java.util.LinkedHashSet
import java.util.Locale
import kotlin.LazyThreadSafetyMode
import id.LocaleProvider as CoreLocaleProvider

class LocaleProvider(@JvmField val settings: SessionHost) : CoreLocaleProvider {
    @JvmField val languageTags: Lazy<Array<String>> = lazy(LazyThreadSafetyMode.NONE) {
        supportedLocales.map { it.toLanguageTag() }.toTypedArray()
    }

    private val allSupportedLocales by lazy(LazyThreadSafetyMode.NONE) {
        // LinkedHashSet drops duplicate locales while keeping list order.
        val locales = LinkedHashSet(supportedLocales).toTypedArray()
        LocaleListCompat.create(*locales)
    }

    /** The formatter of the locale (formatterFor), under the name the receipt sender calls. */
    fun localize(locale: Locale?, showCurrencyIso: Boolean?): LocalizedResources = formatterFor(locale, showCurrencyIso)

    fun formatterFor(locale: Locale?, showCurrencyIso: Boolean?): LocalizedResources {
        // isoFormat is 1 when ISO currency codes are shown, else 2; a null argument falls back to
        // the stored setting.
        var isoFormat = if (showCurrencyIso ?: settings.settings.showCurrencyISO) 1 else 2
        var formattersByLocale = LocaleFormatter.instancesByLocale
        // A null locale means the card holder locale, then the system locale.
        var actualLocale = locale ?: storedLocale()
        var resources = formattersByLocale[actualLocale] as? LocalizedResources ?: LocalizedResources(
            this,
            isoFormat,
            actualLocale)
        // Cached per locale; the cached entry keeps the isoFormat it was first built with.
        formattersByLocale[actualLocale] = resources
        // A cached entry with the other isoFormat stays cached; an uncached copy with the
        // requested format is returned instead.
        return if (resources.defaults.currencyDisplay() == isoFormat) resources else LocalizedResources(
            resources.owner,
            isoFormat,
            resources.locale)
    }

    override fun getLocale(): Locale
        = systemLocale()

    fun selectedLocale(): Locale = settings.settings.appLocale ?: storedLocale()

    fun storedLocale(): Locale {
        return settings.settings.cardHolderLocale ?: systemLocale();
    }

    /** The locale a flow falls back to when its request names none: the stored (card holder) one. */
    fun getDefaultLocale(): Locale = storedLocale()

    /** The first locale a POS-link request falls back to: the one the app shows (selectedLocale). */
    fun getPrimaryLocale(): Locale = selectedLocale()

    /** The second (fallback) locale of a POS-link request: the stored card holder one. */
    fun getSecondaryLocale(): Locale = storedLocale()

    /** The locale a remote request without its own falls back to: the stored card holder one. */
    fun getRemoteLocale(): Locale = storedLocale()

    /** The resources of the given locale (null: the stored one) that a config flow loads. */
    fun loadConfig(locale: Locale?, showCurrencyIso: Boolean?): LocalizedResources =
        formatterFor(locale, showCurrencyIso)

    /** The resources of the given locale (null: the stored one), as a login flow resolves them. */
    fun resolve(locale: Locale?, showCurrencyIso: Boolean?): LocalizedResources =
        formatterFor(locale, showCurrencyIso)

    override fun toString(): String {
        var selectedLocale = selectedLocale()
        var stored = storedLocale()
        var system = systemLocale()
        // With an app locale that differs from the stored one the result is like "de|fr/en";
        // otherwise one locale, or selected/system when those differ.
        return if (selectedLocale != stored) "$selectedLocale|$stored/$system" else if (selectedLocale == system) selectedLocale.toString() else "$selectedLocale/$system"
    }

    companion object {
        @Deprecated("")
        @JvmField
        val supportedLocales: List<Locale>

        init {
            var countries = listOf(
                Country.Bulgaria,
                Country.Czechia,
                Country.Denmark,
                Country.Finland,
                Country.France,
                Country.Germany,
                Country.Iceland,
                Country.Netherlands,
                Country.Norway,
                Country.Poland,
                Country.Slovakia,
                Country.Sweden,
                Country.UnitedStatesOfAmerica
            )
            supportedLocales = Collections.unmodifiableList(countries.map { it.locale() })
        }

        @JvmStatic
        fun systemLocale(): Locale {
            val locales = try {
                AppCompatDelegate.getApplicationLocales()
            } catch (th: Throwable) {
                null
            }
            // The first application locale wins; an empty list or a failing call falls back to the
            // default locale, then English.
            val locale = if (locales != null && !locales.isEmpty) locales.get(0) else null
            if (locale != null) {
                return locale
            }
            return Locale.getDefault().let { it ?: Locale.ENGLISH }
        }
    }
}
