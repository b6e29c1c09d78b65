package app.ui

import androidx.compose.material3.ColorScheme

/**
 * The colours of a Material colour scheme that the Java composables read (ThemeKt.colors), each
 * as the packed value of its Color.
 */
class ThemeColors(scheme: ColorScheme) {
    /** The scheme's background colour. */
    @JvmField
    val background: Long = scheme.background.value.toLong()
}
