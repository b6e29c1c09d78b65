@file:JvmName("StatusLayouts")

package io.renbeza.ui.status

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * The status screen's Compose calls in a form Java can make: the library functions take Dp and
 * TextUnit value classes, whose mangled names Java cannot call.
 */

/** Padding of the status list: the same dp on the left and right, and on the top and bottom. */
fun paddingValues(horizontal: Float, vertical: Float): PaddingValues = PaddingValues(horizontal.dp, vertical.dp)

/** Modifier.padding with the horizontal and vertical sides in dp. */
fun paddingDp(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
    modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

/** One line of status text in the given style; everything else as Text's defaults. */
@Composable
fun styledText(text: String, style: TextStyle) {
    Text(text, style = style)
}
