@file:JvmName("FailureBridges")

package failure.ui

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Modifier.background with a packed colour (ComposeBridges' Long form), for the Java screens. */
fun background(modifier: Modifier, color: Long): Modifier = modifier.background(Color(color.toULong()))
