package androidx.constraintlayout.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import app.layout.constraint.ComposableRegistry

/*
 * Stand-in for constraintlayout-compose's Measurer (androidx.constraintlayout:constraintlayout-compose
 * is not served). The measuring itself is the app's copy of the library internals
 * (app.layout.constraint.Measurer); this adds the members the screens call, under the names they use.
 */
class Measurer : app.layout.constraint.Measurer() {
    /** computedLayoutResult: the layout information handed to a [f2.z_2] receiver. */
    @JvmField
    var a: String = ""

    /** layoutInformationReceiver */
    @JvmField
    var b: f2.z_2? = null

    /** forcedScaleFactor: NaN unless a tool forces the layout to a scale. */
    @JvmField
    var l: Float = Float.NaN

    /** createDesignElements: composes each design element through the composable registered for its type. */
    @Composable
    @JvmName("c")
    fun createDesignElements() {
        for (element in designElements) {
            val function = ComposableRegistry.registry[element.type] ?: continue
            function.invoke(element.id, element.params, androidx.compose.runtime.currentComposer, 0)
        }
    }

    /** drawDebugBounds: outlines the layout's measured size, scaled by [forcedScaleFactor], centred in the box. */
    @Composable
    @JvmName("d")
    fun BoxScope.drawDebugBounds(forcedScaleFactor: Float) {
        val width = layoutCurrentWidth * forcedScaleFactor
        val height = layoutCurrentHeight * forcedScaleFactor
        Canvas(modifier = Modifier.matchParentSize()) {
            val dx = (size.width - width) / 2f
            val dy = (size.height - height) / 2f
            drawRect(Color.White, Offset(dx, dy), Size(width, height), style = Stroke(1f))
            drawRect(Color.Red, Offset(dx + 1f, dy + 1f), Size(width, height), style = Stroke(1f))
        }
    }
}
