/*
 * Measures a box's children and places each one within the same area with placeInBox, using the
 * given alignment. Children whose BoxChildData asks for matchParentSize are measured only after
 * the others, so that the box's final size is already known. In every branch the box is at least
 * the incoming minimum size. An empty child list and a single child each take a shorter path than
 * the general two-pass case.
 */
package app.layout2

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.util.fastForEachIndexed
import kotlin.math.max

internal class BoxMeasurePolicy(
    private val alignment: Alignment,
    private val propagateMinConstraints: Boolean
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // With propagateMinConstraints false, a child may come out smaller than the box's minimum.
        // The box still reports at least that minimum and aligns the child inside it.
        val contentConstraints = if (propagateMinConstraints) {
            constraints
        } else {
            // Loose constraints (includes min 0 for both axes)
            constraints.copy(minWidth = 0, minHeight = 0)
        }
        if (measurables.isEmpty()) {
            // With no children, the box takes the smallest size the constraints allow.
            return layout(constraints.minWidth, constraints.minHeight) {}
        } else if (measurables.size == 1) {
            val measurable = measurables[0]
            val boxChildData = measurable.parentData as? BoxChildData
            val matchParentSize = boxChildData?.matchParentSize == true
            if (!matchParentSize) {
                val placeable = measurable.measure(contentConstraints)
                // For example, a minimum width of 100 and a child 60 wide give a box 100 wide,
                // while a child 140 wide gives a box 140 wide.
                val width = max(constraints.minWidth, placeable.width)
                val height = max(constraints.minHeight, placeable.height)
                return layout(width, height) {
                    placeInBox(placeable, measurable, this@measure.layoutDirection, width, height, alignment)
                }
            } else {
                // A lone matchParentSize child has no sibling to size against. The box therefore
                // uses the minimum constraints, and the child is measured to exactly that size.
                // For example, a minimum of 100x50 gives a 100x50 box and child even when the
                // maximum is larger.
                val width = constraints.minWidth
                val height = constraints.minHeight
                val placeable =
                    measurable.measure(Constraints.fixed(constraints.minWidth, constraints.minHeight))
                return layout(width, height) {
                    placeInBox(placeable, measurable, this@measure.layoutDirection, width, height, alignment)
                }
            }
        } else {
            // Slots are indexed by child position, so placement follows list order. Slots for
            // matchParentSize children stay null until the second pass fills them.
            val placeables = arrayOfNulls<Placeable>(measurables.size)
            // First measure non match parent size children to get the size of the Box.
            var hasMatchParentSizeChildren = false
            var boxWidth = constraints.minWidth
            var boxHeight = constraints.minHeight
            measurables.fastForEachIndexed { index, measurable ->
                val boxChildData = measurable.parentData as? BoxChildData
                val matchParentSize = boxChildData?.matchParentSize == true
                if (!matchParentSize) {
                    val placeable = measurable.measure(contentConstraints)
                    placeables[index] = placeable
                    // The box grows to the largest child that does not match the parent. For
                    // example, a minimum of 0 and children of 40x80 and 90x30 give a 90x80 box.
                    boxWidth = max(boxWidth, placeable.width)
                    boxHeight = max(boxHeight, placeable.height)
                } else {
                    hasMatchParentSizeChildren = true
                }
            }
            // Now measure match parent size children, if any.
            if (hasMatchParentSizeChildren) {
                // Matching children get the box's final size as both minimum and maximum. If a
                // side is Infinity, its minimum falls back to 0.
                val matchParentSizeConstraints = Constraints(
                    minWidth = if (boxWidth != Constraints.Infinity) boxWidth else 0,
                    minHeight = if (boxHeight != Constraints.Infinity) boxHeight else 0,
                    maxWidth = boxWidth,
                    maxHeight = boxHeight
                )
                measurables.fastForEachIndexed { index, measurable ->
                    val boxChildData = measurable.parentData as? BoxChildData
                    val matchParentSize = boxChildData?.matchParentSize == true
                    if (matchParentSize) {
                        placeables[index] =
                            measurable.measure(matchParentSizeConstraints)
                    }
                }
            }
            // Each child was measured in exactly one of the two passes, so every slot is non-null
            // here and the cast below holds.
            return layout(boxWidth, boxHeight) {
                placeables.forEachIndexed { index, placeable ->
                    placeable as Placeable
                    placeInBox(
                        placeable, measurables[index], this@measure.layoutDirection,
                        boxWidth, boxHeight, alignment
                    )
                }
            }
        }
    }
}
