@file:JvmName("ComposeBridges")

package app.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FabPosition
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.contentColorFor
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/*
 * Java-callable forms of the Compose and Material3 members whose JVM names are mangled (they take
 * or return the Color, Dp, TextUnit, TextAlign value classes), so the decompiled Java composables
 * can call them. Composable bridges keep the library's parameter order and defaults, so the
 * callers' changed/default bit masks mean the same here as for the library function.
 */

/** Material3 Text. Colour and text units are packed longs; a null modifier or style takes the default. */
@Composable
@JvmName("text")
fun text(
    text: String, modifier: Modifier? = Modifier, color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified, fontStyle: FontStyle? = null, fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null, letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null, textAlign: TextAlign? = null, lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip, softWrap: Boolean = true, maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1, onTextLayout: ((TextLayoutResult) -> Unit)? = null, style: TextStyle? = LocalTextStyle.current,
) {
    Text(
        text, modifier ?: Modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
        textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style ?: LocalTextStyle.current,
    )
}

/** Material3 Icon of a painter; tint is a packed colour. */
@Composable
@JvmName("icon")
fun icon(painter: Painter, contentDescription: String?, modifier: Modifier? = Modifier, tint: Color = LocalContentColor.current) {
    Icon(painter, contentDescription, modifier ?: Modifier, tint)
}

/** Material3 HorizontalDivider; thickness in dp, colour packed. */
@Composable
@JvmName("horizontalDivider")
fun horizontalDivider(modifier: Modifier? = Modifier, thickness: Dp = DividerDefaults.Thickness, color: Color = DividerDefaults.color) {
    HorizontalDivider(modifier ?: Modifier, thickness, color)
}

/** Material3 indeterminate CircularProgressIndicator; stroke width in dp, colours packed. */
@Composable
@JvmName("circularProgressIndicator")
fun circularProgressIndicator(
    modifier: Modifier? = Modifier, color: Color = ProgressIndicatorDefaults.circularColor,
    strokeWidth: Dp = ProgressIndicatorDefaults.CircularStrokeWidth,
    trackColor: Color = ProgressIndicatorDefaults.circularIndeterminateTrackColor,
    strokeCap: StrokeCap = ProgressIndicatorDefaults.CircularIndeterminateStrokeCap,
) {
    CircularProgressIndicator(modifier ?: Modifier, color, strokeWidth, trackColor, strokeCap)
}

/** ButtonDefaults.buttonColors() with the theme's colours. */
@Composable
fun buttonColors(): ButtonColors = ButtonDefaults.buttonColors()

/** ButtonDefaults.outlinedButtonColors() with the theme's colours. */
@Composable
fun outlinedButtonColors(): ButtonColors = ButtonDefaults.outlinedButtonColors()

/** lightColorScheme from the 29 classic Material3 roles (packed colours); the newer surface roles default. */
fun lightScheme(
    primary: Long, onPrimary: Long, primaryContainer: Long, onPrimaryContainer: Long, inversePrimary: Long,
    secondary: Long, onSecondary: Long, secondaryContainer: Long, onSecondaryContainer: Long,
    tertiary: Long, onTertiary: Long, tertiaryContainer: Long, onTertiaryContainer: Long,
    background: Long, onBackground: Long, surface: Long, onSurface: Long, surfaceVariant: Long, onSurfaceVariant: Long,
    surfaceTint: Long, inverseSurface: Long, inverseOnSurface: Long, error: Long, onError: Long,
    errorContainer: Long, onErrorContainer: Long, outline: Long, outlineVariant: Long, scrim: Long,
): ColorScheme = lightColorScheme(
    primary = c(primary), onPrimary = c(onPrimary), primaryContainer = c(primaryContainer),
    onPrimaryContainer = c(onPrimaryContainer), inversePrimary = c(inversePrimary), secondary = c(secondary),
    onSecondary = c(onSecondary), secondaryContainer = c(secondaryContainer), onSecondaryContainer = c(onSecondaryContainer),
    tertiary = c(tertiary), onTertiary = c(onTertiary), tertiaryContainer = c(tertiaryContainer),
    onTertiaryContainer = c(onTertiaryContainer), background = c(background), onBackground = c(onBackground),
    surface = c(surface), onSurface = c(onSurface), surfaceVariant = c(surfaceVariant), onSurfaceVariant = c(onSurfaceVariant),
    surfaceTint = c(surfaceTint), inverseSurface = c(inverseSurface), inverseOnSurface = c(inverseOnSurface),
    error = c(error), onError = c(onError), errorContainer = c(errorContainer), onErrorContainer = c(onErrorContainer),
    outline = c(outline), outlineVariant = c(outlineVariant), scrim = c(scrim),
)

private fun c(packed: Long): Color = Color(packed.toULong())

private fun p(color: Color): Long = color.value.toLong()

/** The scheme's colours as packed longs (the app read them through R8-renamed getters b, g, n, q, s). */
fun error(scheme: ColorScheme): Long = p(scheme.error)

fun onError(scheme: ColorScheme): Long = p(scheme.onError)

fun onSurfaceVariant(scheme: ColorScheme): Long = p(scheme.onSurfaceVariant)

fun outline(scheme: ColorScheme): Long = p(scheme.outline)

fun primary(scheme: ColorScheme): Long = p(scheme.primary)

/** The boxed Color of a packed colour (Color's constructor is not callable from Java); never null. */
fun color(packed: Long): Color? = c(packed)

/** A TextAlign by its value (1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End). */
fun textAlign(value: Int): TextAlign? = when (value) {
    1 -> TextAlign.Left
    2 -> TextAlign.Right
    3 -> TextAlign.Center
    4 -> TextAlign.Justify
    5 -> TextAlign.Start
    6 -> TextAlign.End
    else -> TextAlign.Unspecified
}

/** A border of the given width in dp drawn in one packed colour. */
fun borderStroke(widthDp: Float, color: Long): BorderStroke = BorderStroke(widthDp.dp, SolidColor(c(color)))

/** Modifier.height in dp. */
fun height(modifier: Modifier, heightDp: Float): Modifier = modifier.height(heightDp.dp)

/** Modifier.width in dp. */
fun width(modifier: Modifier, widthDp: Float): Modifier = modifier.width(widthDp.dp)

/** Modifier.size (both sides) in dp. */
fun size(modifier: Modifier, sizeDp: Float): Modifier = modifier.size(sizeDp.dp)

/** Modifier.widthIn(max = ...) in dp: at most that wide. */
fun maxWidth(modifier: Modifier, maxDp: Float): Modifier = modifier.widthIn(max = maxDp.dp)

/** An amount in dp converted to pixels in the given density. */
fun dpToPx(density: Density, dp: Float): Float = with(density) { dp.dp.toPx() }

/** Modifier.padding on all four sides, in dp. */
fun paddingAll(modifier: Modifier, allDp: Float): Modifier = modifier.padding(allDp.dp)

/** IntOffset(x, y), boxed (as an offset lambda returns it). */
fun intOffset(x: Int, y: Int): Any = androidx.compose.ui.unit.IntOffset(x, y)

/** Modifier.clickable with its defaults (enabled, no label or role). */
fun clickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)

/** Modifier.padding(horizontal, vertical), in dp. */
fun paddingHV(modifier: Modifier, horizontalDp: Float, verticalDp: Float): Modifier =
    modifier.padding(horizontal = horizontalDp.dp, vertical = verticalDp.dp)

/*
 * Slots come from Java as ComposableLambda objects, whose Java type does not fit the library's
 * Function2<..., Unit> parameters; the bridges take them untyped and hand them on as the
 * composable lambdas they are.
 */
@Suppress("UNCHECKED_CAST")
private fun slot(lambda: Any?): @Composable () -> Unit = lambda as? (@Composable () -> Unit) ?: {}

/** Material3 TopAppBar; title, navigationIcon and actions are composable lambdas. */
@Suppress("UNCHECKED_CAST")
@Composable
@JvmName("topAppBar")
@OptIn(ExperimentalMaterial3Api::class)
fun topAppBar(
    title: Any, modifier: Modifier? = Modifier, navigationIcon: Any? = null, actions: Any? = null,
    windowInsets: WindowInsets? = null, colors: TopAppBarColors? = null, scrollBehavior: TopAppBarScrollBehavior? = null,
) {
    TopAppBar(
        title = slot(title), modifier = modifier ?: Modifier, navigationIcon = slot(navigationIcon),
        actions = actions?.let { uncheckedCast<@Composable RowScope.() -> Unit>(it) } ?: {},
        windowInsets = windowInsets ?: TopAppBarDefaults.windowInsets,
        colors = colors ?: TopAppBarDefaults.topAppBarColors(), scrollBehavior = scrollBehavior,
    )
}

/** TopAppBarDefaults.topAppBarColors with the given container colour (packed). */
@Composable
@JvmName("topAppBarColors")
@OptIn(ExperimentalMaterial3Api::class)
fun topAppBarColors(containerColor: Color): TopAppBarColors = TopAppBarDefaults.topAppBarColors(containerColor = containerColor)

/** Material3 Scaffold; the bars are composable lambdas and content takes the inner PaddingValues. */
@Suppress("UNCHECKED_CAST")
@Composable
@JvmName("scaffold")
fun scaffold(
    modifier: Modifier? = Modifier, topBar: Any? = null, bottomBar: Any? = null, snackbarHost: Any? = null,
    floatingActionButton: Any? = null, floatingActionButtonPosition: FabPosition = FabPosition.End,
    containerColor: Color = MaterialTheme.colorScheme.background, contentColor: Color = contentColorFor(containerColor),
    contentWindowInsets: WindowInsets? = null, content: Any,
) {
    Scaffold(
        modifier ?: Modifier, slot(topBar), slot(bottomBar), slot(snackbarHost), slot(floatingActionButton),
        floatingActionButtonPosition, containerColor, contentColor, contentWindowInsets ?: ScaffoldDefaults.contentWindowInsets,
        composable(content),
    )
}

/**
 * The content lambda as the composable it is. A cast with `as` to a function type checks its arity,
 * and a ComposableLambda (one class for every arity) counts as a Function2 there; the unchecked
 * cast keeps it as it is.
 */
@Suppress("UNCHECKED_CAST")
private fun composable(lambda: Any): @Composable (PaddingValues) -> Unit = uncheckedCast(lambda)

@Suppress("UNCHECKED_CAST")
private fun <T> uncheckedCast(value: Any): T = value as T
