@file:JvmName("DpPadding")

package q

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Modifier.padding with the four sides given as plain dp numbers, so Java code (which cannot name
 * the Dp-mangled library functions) can pad a modifier.
 */
fun paddingDp(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
    modifier.padding(start = start.dp, top = top.dp, end = end.dp, bottom = bottom.dp)
