package app.ui.transaction

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/**
 * The canvas drawing of TransactionResultKt.resultCard: the top edge of the card the result
 * slides in on, an outline in borderColor with rounded upper corners whose lower part runs past
 * the canvas. With ignoreDeclineCardFeedback the card gives no feedback and only the canvas
 * background shows.
 */
class ResultCardDrawing(private val borderColor: Long, private val ignoreDeclineCardFeedback: Boolean) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        if (ignoreDeclineCardFeedback) return
        with(scope) {
            val strokeWidth = BORDER_WIDTH.dp.toPx()
            val radius = CORNER_RADIUS.dp.toPx()
            val inset = strokeWidth / 2
            drawRoundRect(
                color = Color(borderColor.toULong()),
                topLeft = Offset(inset, inset),
                // Taller than the canvas by the corner radius, so only the upper corners show.
                size = Size(size.width - strokeWidth, size.height + radius),
                cornerRadius = CornerRadius(radius, radius),
                style = Stroke(width = strokeWidth)
            )
        }
    }

    private companion object {
        const val BORDER_WIDTH = 2
        const val CORNER_RADIUS = 16
    }
}
