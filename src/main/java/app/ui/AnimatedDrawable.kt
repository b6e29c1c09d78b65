package app.ui

import android.graphics.drawable.Animatable
import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Shows the drawable resource [drawableRes] (a frame animation or an animated vector) and runs its
 * animation: started while [animate] holds, stopped otherwise. A frame animation plays its frames
 * once when [oneShot] is true and loops otherwise. The drawable is set again only when
 * [drawableRes] changes, so a recomposition does not restart a running animation.
 */
@Composable
fun AnimatedDrawable(
    @DrawableRes drawableRes: Int,
    modifier: Modifier = Modifier,
    oneShot: Boolean = false,
    animate: Boolean = true,
    contentDescription: String? = null,
) {
    AndroidView(
        factory = { context -> ImageView(context) },
        modifier = modifier,
        update = { view ->
            if (view.tag != drawableRes) {
                view.setImageResource(drawableRes)
                view.tag = drawableRes
            }
            view.contentDescription = contentDescription
            val drawable = view.drawable
            if (drawable is AnimationDrawable) {
                drawable.isOneShot = oneShot
            }
            if (drawable is Animatable) {
                if (animate) {
                    if (!drawable.isRunning) drawable.start()
                } else {
                    drawable.stop()
                }
            }
        },
    )
}
