package app.bundle

import android.os.PersistableBundle
import app.config.Keys
import app.font.FontUtils

/** Reads the extras a POS app binds with. */
object Bundles {
    /** The URI the POS app names itself with, null without extras or without one. */
    @JvmStatic
    fun uri(extras: PersistableBundle?): String? =
        if (extras == null) null else FontUtils.get(extras, Keys.Bundle.URI) as String?
}
