/*
 * Adapts Measurer to Compose's measure policy: each measure call solves the constraints, sizes the
 * layout to the result, then places children from the frames that same solve produced.
 */
package app.layout.constraint

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/** The measure policy of a constraint layout: [Measurer] measures and places under [layout]'s constraints. */
class MeasurePolicy(private val measurer: Measurer, private val layout: LayoutApplier) : androidx.compose.ui.layout.MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val size = measurer.performMeasure(constraints, layoutDirection, layout, measurables)
        return layout(size.width, size.height) {
            // performLayout reads the state and placeables that performMeasure just stored, so it
            // needs that call to have run first in this pass.
            with(measurer) { performLayout(measurables) }
        }
    }
}
