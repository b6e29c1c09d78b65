package androidx.appcompat.widget

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.helpers.ParagraphSlot

/**
 * An R8-merged holder of Compose statics (the package says nothing about the library); only the members called are
 * here, each the library function it stands for.
 */
object o_2 {
    /** Modifier.background(color) with the default rectangle shape. */
    @JvmStatic
    fun h(modifier: Modifier, color: Long): Modifier = modifier.background(Color(color.toULong()))

    /** Index of the paragraph whose range holds [index] (binary search; -(insertion point + 1) when none does). */
    @JvmStatic
    fun m(index: Int, infos: List<ParagraphSlot>): Int {
        var low = 0
        var high = infos.size - 1
        while (low <= high) {
            val middle = (low + high) ushr 1
            val slot = infos[middle]
            when {
                slot.startIndex > index -> high = middle - 1
                slot.endIndex <= index -> low = middle + 1
                else -> return middle
            }
        }
        return -(low + 1)
    }
}
