@file:JvmName("ColorTexts")

package app.ui.feedback

import androidx.compose.ui.graphics.Color

/**
 * Color.toString of a packed colour value ("Color(r, g, b, a, colorSpace)"), which Java cannot
 * call: Color is a value class and its toString-impl is mangled.
 */
fun colorText(packed: Long): String = Color(packed.toULong()).toString()
