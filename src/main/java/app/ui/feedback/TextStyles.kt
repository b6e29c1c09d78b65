@file:JvmName("TextStyles")

package app.ui.feedback

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The app's text styles as Java builds them: TextStyle's constructors and Font take TextUnit/Dp
 * value classes, whose mangled or synthetic signatures Java cannot call.
 */

/** The family of one font resource at the given weight. */
fun fontFamilyOf(fontRes: Int, weight: FontWeight): FontFamily = FontFamily(Font(fontRes, weight))

/** A style of the given size and line height in sp, weight and family; the rest default. */
fun textStyle(fontSizeSp: Int, fontWeight: FontWeight?, fontFamily: FontFamily?, lineHeightSp: Int): TextStyle =
    TextStyle(fontSize = fontSizeSp.sp, fontWeight = fontWeight, fontFamily = fontFamily, lineHeight = lineHeightSp.sp)
