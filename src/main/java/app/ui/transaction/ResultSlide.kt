/*
 * Draws one transaction outcome as a full-size column that slides down by an animated offset,
 * coloured from the packed background and foreground longs of ResultUiState. The label always
 * shows. The message, the receipt action and the failure action appear only when the state calls
 * for them, and the close button carries the countdown. Clicks only call the caller's callbacks;
 * nothing here changes state.
 */
@file:JvmName("ResultSlideKt")

package app.ui.transaction

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * The result card as it slides in: the outcome label and message in the card's colours, then OK (with the seconds
 * left before the screen closes by itself), the receipt for a local transaction, and the failure details when
 * there is a message. The card is moved down by [offset] while the slide runs.
 */
@Composable
fun ResultSlide(
    result: ResultUiState?,
    offset: Animatable<Float, AnimationVector1D>,
    onOkClick: () -> Unit,
    onReceiptClick: () -> Unit,
    onShowFailure: () -> Unit,
) {
    // With no result nothing is emitted, not even the background.
    if (result == null) return
    // Both colours are packed Color values. toULong keeps the bit pattern so Color(ULong) unpacks
    // the same colour, whereas Color(Long) would read the number as ARGB.
    val background = Color(result.background.toULong())
    val foreground = Color(result.foreground.toULong())
    // Modifier order matters. offset comes before background, so the coloured area moves with the
    // slide, and padding comes last, so the 24 dp inset lies inside the colour. offset takes a
    // lambda, so offset.value is read at layout time on each frame.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .offset { IntOffset(0, offset.value.roundToInt()) }
            .background(background)
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(
            text = stringResource(result.label),
            color = foreground,
            style = MaterialTheme.typography.headlineMedium,
            textAlign = TextAlign.Center,
        )
        // The spacer and text exist only for a non-null message. An empty string still gets both.
        result.message?.let {
            Spacer(Modifier.height(12.dp))
            Text(text = it, color = foreground, style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Center)
        }
        Spacer(Modifier.height(32.dp))
        // Read once and reused for both forms of the button text below.
        val close = stringResource(io.renbeza.ui.common.R.string.common_close_label)
        // The button inverts the card's colours: foreground fills it and the background colour
        // draws its text.
        Button(
            onClick = onOkClick,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = foreground, contentColor = background),
        ) {
            // A countdown of 5 gives the close label followed by " (5)"; null gives the label
            // alone.
            Text(if (result.countdown != null) "$close (${result.countdown})" else close)
        }
        if (result.isLocalTransaction) {
            TextButton(onClick = onReceiptClick, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(io.renbeza.ui.common.R.string.common_receipt_label), color = foreground)
            }
        }
        // Uses the same test as the message block, so the message and its details action appear
        // and vanish together.
        if (result.message != null) {
            TextButton(onClick = onShowFailure, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(io.renbeza.ui.main.R.string.main_transaction_details_title), color = foreground)
            }
        }
    }
}
