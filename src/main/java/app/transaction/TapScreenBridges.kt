@file:JvmName("TapScreenBridges")

package app.transaction

import androidx.compose.animation.animateColorAsState
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/*
 * Java-callable forms of the Compose and Material3 members the tap screen uses whose JVM names are
 * mangled (they take or return the Color value class). Colours cross as packed longs or boxed Color.
 */

/** ColorScheme.outlineVariant, packed. */
fun outlineVariant(scheme: ColorScheme): Long = scheme.outlineVariant.value.toLong()

/** ColorScheme.primaryContainer, packed. */
fun primaryContainer(scheme: ColorScheme): Long = scheme.primaryContainer.value.toLong()

/** ColorScheme.secondaryContainer, packed. */
fun secondaryContainer(scheme: ColorScheme): Long = scheme.secondaryContainer.value.toLong()

/** The packed value of a boxed Color (as a State<Color> hands it to Java). */
fun packed(color: Any): Long = (color as Color).value.toLong()

/** animateColorAsState towards a packed colour, with the default spring and the given label. */
@Composable
@JvmName("animateColor")
fun animateColor(target: Long, label: String): State<Color> = animateColorAsState(Color(target.toULong()), label = label)

/** CardDefaults.cardColors with the given container colour; the other colours are the theme's. */
@Composable
@JvmName("cardColors")
fun cardColors(containerColor: Color?): CardColors =
    if (containerColor == null) CardDefaults.cardColors() else CardDefaults.cardColors(containerColor = containerColor)
