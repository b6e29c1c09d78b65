/*
 * Draws a logo from layered images whose colors come from the config and whose two halves animate
 * on demand. configure tints the two masks with the backdrop color and the two halves and three
 * letter images with the foreground color. postWithCallback makes the frame visible at once, then
 * on a posted message starts the animated drawables of the left and right halves and runs the
 * callback. release only hides the frame.
 */
package com.pelvinex.internal

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Animatable2
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import app.sensory.AnimationEndListener
import app.sensory.SensoryConfig
import app.sensory.SensoryEffect
import com.pelvinex.R

internal class LogoElement(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), SensoryEffect {
    private val leftMask: ImageView
    private val leftImage: ImageView
    private val rightMask: ImageView
    private val rightImage: ImageView
    private val iLetter: ImageView
    private val sLetter: ImageView
    private val aLetter: ImageView

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.logo_layer, this, true)
        leftMask = rootView.findViewById(R.id.v_left_mask)!!
        leftImage = rootView.findViewById(R.id.v_left)!!
        rightMask = rootView.findViewById(R.id.v_right_mask)!!
        rightImage = rootView.findViewById(R.id.v_right)!!
        iLetter = rootView.findViewById(R.id.i)!!
        sLetter = rootView.findViewById(R.id.s)!!
        aLetter = rootView.findViewById(R.id.a)!!
    }

    override fun release() {
        visibility = GONE
    }

    override fun configure(config: SensoryConfig) {
        leftMask.imageTintList = ColorStateList.valueOf(config.backdropColor)
        rightMask.imageTintList = ColorStateList.valueOf(config.backdropColor)
        leftImage.imageTintList = ColorStateList.valueOf(config.foregroundColor)
        rightImage.imageTintList = ColorStateList.valueOf(config.foregroundColor)
        iLetter.imageTintList = ColorStateList.valueOf(config.foregroundColor)
        sLetter.imageTintList = ColorStateList.valueOf(config.foregroundColor)
        aLetter.imageTintList = ColorStateList.valueOf(config.foregroundColor)
    }

    internal fun postWithCallback(context: Context, callback: () -> Unit) {
        // Visibility is set before posting, so the frame shows in its unanimated state until the
        // posted block starts the animations.
        visibility = VISIBLE
        post {
            startAnimation(this, leftImage)
            startAnimation(this, rightImage)
            // The callback runs right after both animations start, not when they end.
            callback()
        }
    }

    companion object {
        private fun startAnimation(self: LogoElement, imageView: ImageView) {
            (imageView.drawable as Animatable2).run {
                // A new AnimationEndListener is registered each time an animation is started.
                registerAnimationCallback(AnimationEndListener())
                start()
            }
        }
    }
}
