package locales

import androidx.core.os.LocaleListCompat
import java.util.Locale

/** Locale lists as AppCompatDelegate takes them. */
object Locales {

    /** The list holding just this locale (the application locale to switch to). */
    fun of(locale: Locale): LocaleListCompat = LocaleListCompat.create(locale)
}
