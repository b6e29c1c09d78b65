package app.layout.constraint

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.core.widgets.ConstraintWidget
import kotlin.math.roundToInt

/**
 * Measures and places the children of a constraint layout: applies the constraint set to a fresh
 * [LayoutState], measures every child (wrap content, within the parent's maximum), sizes the
 * layout (fixed constraints, or the extent the linked children need), then solves each axis:
 * an element tied on both edges sits between them by its bias, one tied on one edge sits against
 * it, an untied one at the parent's start. Results go to each widget's frame.
 */
open class Measurer {
    @JvmField
    val designElements = ArrayList<DesignElement>()

    /** Width and height of the last measure pass. */
    var layoutCurrentWidth = 0
        protected set
    var layoutCurrentHeight = 0
        protected set

    private var state = LayoutState()
    private val placeables = LinkedHashMap<Measurable, Placeable>()

    fun performMeasure(
        constraints: Constraints,
        layoutDirection: LayoutDirection,
        constraintSet: LayoutApplier,
        measurables: List<Measurable>,
    ): IntSize {
        val state = LayoutState()
        this.state = state
        constraintSet.apply(state, measurables)
        placeables.clear()
        val childConstraints = Constraints(maxWidth = constraints.maxWidth, maxHeight = constraints.maxHeight)
        for (measurable in measurables) {
            placeables[measurable] = measurable.measure(childConstraints)
        }
        val ids = state.widgets.keys.toList()
        val widths = HashMap<Any, Int>()
        val heights = HashMap<Any, Int>()
        for (id in ids) {
            val placeable = (state.widgets[id]?.companionWidget as? Measurable)?.let { placeables[it] }
            widths[id] = placeable?.width ?: 0
            heights[id] = placeable?.height ?: 0
        }
        for (id in state.links.keys) {
            widths.putIfAbsent(id, 0)
            heights.putIfAbsent(id, 0)
        }
        val horizontal = Axis(state, widths, { it.start }, { it.end }, { it.horizontalBias })
        val vertical = Axis(state, heights, { it.top }, { it.bottom }, { it.verticalBias })
        val width = if (constraints.hasFixedWidth) constraints.maxWidth
        else horizontal.wrapExtent().coerceIn(constraints.minWidth, constraints.maxWidth)
        val height = if (constraints.hasFixedHeight) constraints.maxHeight
        else vertical.wrapExtent().coerceIn(constraints.minHeight, constraints.maxHeight)
        val xs = horizontal.solve(width)
        val ys = vertical.solve(height)
        for (id in ids) {
            val widget: ConstraintWidget = state.widgets[id] ?: continue
            val w = widths[id] ?: 0
            val h = heights[id] ?: 0
            var x = xs[id] ?: 0
            if (layoutDirection == LayoutDirection.Rtl) x = width - x - w
            val y = ys[id] ?: 0
            widget.setFrame(x, y, x + w, y + h)
            widget.frame.left = x
            widget.frame.top = y
            widget.frame.right = x + w
            widget.frame.bottom = y + h
        }
        layoutCurrentWidth = width
        layoutCurrentHeight = height
        return IntSize(width, height)
    }

    /** Places every measured child at its solved frame, mirrored where its frame scale is -1. */
    fun Placeable.PlacementScope.performLayout(measurables: List<Measurable>) {
        val frames = HashMap<Measurable, ConstraintWidget>()
        for (widget in state.widgets.values) {
            (widget.companionWidget as? Measurable)?.let { frames[it] = widget }
        }
        for (measurable in measurables) {
            val placeable = placeables[measurable] ?: continue
            val frame = frames[measurable]?.frame
            if (frame == null) {
                placeable.place(0, 0)
            } else if (frame.scaleX == -1f || frame.scaleY == -1f) {
                val sx = if (frame.scaleX == -1f) -1f else 1f
                val sy = if (frame.scaleY == -1f) -1f else 1f
                placeable.placeWithLayer(frame.left, frame.top) {
                    scaleX = sx
                    scaleY = sy
                }
            } else {
                placeable.place(frame.left, frame.top)
            }
        }
    }

    /** One axis of the solve: element sizes on it and where each element's two edges are tied. */
    private class Axis(
        val state: LayoutState,
        val sizes: Map<Any, Int>,
        val first: (LayoutState.ElementLinks) -> LayoutAnchor?,
        val second: (LayoutState.ElementLinks) -> LayoutAnchor?,
        val bias: (LayoutState.ElementLinks) -> Float,
    ) {
        private fun links(id: Any) = state.links[id]
        private fun size(id: Any) = sizes[id] ?: 0

        /** Room the elements need along this axis: the longest run of tied elements from edge to edge. */
        fun wrapExtent(): Int = sizes.keys.maxOfOrNull { lead(it, HashSet()) + size(it) + trail(it, HashSet()) } ?: 0

        private fun lead(id: Any, visiting: HashSet<Any>): Int {
            val anchor = links(id)?.let(first) ?: return 0
            if (anchor.isParent || !visiting.add(id)) return 0
            return lead(anchor.id, visiting) + if (anchor.side == 1) size(anchor.id) else 0
        }

        private fun trail(id: Any, visiting: HashSet<Any>): Int {
            val anchor = links(id)?.let(second) ?: return 0
            if (anchor.isParent || !visiting.add(id)) return 0
            return trail(anchor.id, visiting) + if (anchor.side == 0) size(anchor.id) else 0
        }

        fun solve(extent: Int): Map<Any, Int> {
            val positions = HashMap<Any, Int>()
            for (id in sizes.keys) position(id, extent, positions, HashSet())
            return positions
        }

        private fun position(id: Any, extent: Int, positions: HashMap<Any, Int>, visiting: HashSet<Any>): Int? {
            positions[id]?.let { return it }
            if (!visiting.add(id)) return null
            val links = links(id)
            val a = links?.let(first)?.let { edge(it, extent, positions, visiting) }
            val b = links?.let(second)?.let { edge(it, extent, positions, visiting) }
            val s = size(id)
            val p = when {
                a != null && b != null -> a + ((b - a - s) * (links?.let(bias) ?: 0.5f)).roundToInt()
                a != null -> a
                b != null -> b - s
                else -> 0
            }
            visiting.remove(id)
            positions[id] = p
            return p
        }

        private fun edge(anchor: LayoutAnchor, extent: Int, positions: HashMap<Any, Int>, visiting: HashSet<Any>): Int? {
            if (anchor.isParent) return if (anchor.side == 0) 0 else extent
            val p = position(anchor.id, extent, positions, visiting) ?: return null
            return if (anchor.side == 0) p else p + size(anchor.id)
        }
    }
}
