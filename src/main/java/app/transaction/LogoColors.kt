@file:JvmName("LogoColors")

package app.transaction

import androidx.compose.ui.graphics.Color

/*
 * The fixed colours the contactless logo is drawn in (LogoAndLabelContent), as packed Color values
 * (Java can't read the Color companion's constants: their getters are mangled).
 */

/** The square behind the logo: Color.Black. */
@JvmField
val LOGO_BACKGROUND: Long = Color.Black.value.toLong()

/** The tint of the contactless symbol: Color.White. */
@JvmField
val LOGO_TINT: Long = Color.White.value.toLong()
