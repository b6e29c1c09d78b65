/*
 * Hosts an SVG image view over an optional drawn background made of a filled canvas, a rounded arc
 * shape and a fill below the arc's sides. onMeasure rebuilds an AspectRatioModel whenever the
 * nonzero measured size changes, sets the SVG's side margins from that model's coefficients,
 * reveals the SVG and requests a redraw. onDraw then reads the same model to place the arc and the
 * lower fill, so drawing depends on measuring having run with a nonzero size. setSvg hands a
 * parsed SVG document to the inner view, and onAttachedToWindow swaps wrap_content sizes for
 * default dimensions.
 */
package com.sylatix.sonic.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.sylatix.sonic.R
import ratio.curve.AspectRatioModel
import ratio.curve.LargeRatioCoefficients
import com.caverock.androidsvg.SVG as SvgDocument
import com.caverock.androidsvg.SVGImageView as SvgImageView
import kotlin.math.roundToInt

class SonicView(context: Context, attributeSet: AttributeSet? = null) : FrameLayout(context, attributeSet) {
    private val svgView: SvgImageView

    /**
     * Assigned only in onMeasure; onDraw reads it only when both measured sizes are above zero,
     * which onMeasure requires before assigning it.
     */
    private lateinit var sonicBackgroundAttributes: AspectRatioModel
    var keepBackground: Boolean = true
        set(value) {
            // The setter invalidates so toggling the flag redraws; during init this runs before
            // the SVG view is added.
            field = value
            invalidate()
        }

    /**
     * Both start at 0, so the first nonzero measure always builds the model.
     */
    private var lastWidth: Int = 0
    private var lastHeight: Int = 0

    init {
        // FrameLayout skips onDraw by default; without this the background would never be drawn.
        setWillNotDraw(false)
        setLayerType(LAYER_TYPE_HARDWARE, null)

        svgView = SvgImageView(context)
        svgView.run {
            scaleType = ImageView.ScaleType.FIT_CENTER
        }

        val attributes = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.SonicView,
        )

        // Defaults to true when the attribute is absent; the typed array is recycled right after
        // the read.
        keepBackground = attributes.getBoolean(R.styleable.SonicView_keepBackground, true)
        attributes.recycle()

        addView(svgView)
        // Kept invisible until the first nonzero measure has set its margins.
        svgView.visibility = INVISIBLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // If either dimension is wrap_content, both are replaced with the default sizes before the
        // first layout pass.
        if (layoutParams.height == LayoutParams.WRAP_CONTENT || layoutParams.width == LayoutParams.WRAP_CONTENT) {
            layoutParams.height = resources.getDimensionPixelSize(R.dimen.sonic_default_height)
            layoutParams.width = resources.getDimensionPixelSize(R.dimen.sonic_default_width)
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (keepBackground) {
            if (measuredWidth > 0 && measuredHeight > 0) {
                val backgroundPaint = Paint().apply {
                    isAntiAlias = true
                    color = context.getColor(R.color.sonic_background)
                }
                val arcPaint = Paint().apply {
                    isAntiAlias = true
                    color = context.getColor(R.color.sonic_arc_background)
                }

                // Fills the whole canvas first; the arc and lower fill are painted over it.
                canvas?.drawPaint(backgroundPaint)

                if (canvas != null) {
                    // Draw the arc on the background
                    canvas.drawRoundRect(
                        RectF(
                            (sonicBackgroundAttributes.width * sonicBackgroundAttributes.coefficients.coefficientB),
                            (sonicBackgroundAttributes.width * sonicBackgroundAttributes.coefficients.coefficientC),
                            (sonicBackgroundAttributes.width * sonicBackgroundAttributes.coefficients.coefficientE),
                            (sonicBackgroundAttributes.width * sonicBackgroundAttributes.coefficients.coefficientE),
                        ),
                        (sonicBackgroundAttributes.width * sonicBackgroundAttributes.coefficients.coefficientE) / 2,
                        (sonicBackgroundAttributes.width * sonicBackgroundAttributes.coefficients.coefficientE) / 2,
                        arcPaint,
                    )
                }

                // LargeRatioCoefficients never get the lower fill; other coefficients get a fill
                // from y = w*C + w*E/2 down to the bottom, only when that y rounds below the
                // height. With the numbers above, 80 + 180 = 260, so height 500 gives Rect(0, 260,
                // 400, 500), while height 250 gives none.
                val rectangle = when (sonicBackgroundAttributes.coefficients) {
                    is LargeRatioCoefficients -> {
                        null
                    }
                    else -> {
                        if (((sonicBackgroundAttributes.width * sonicBackgroundAttributes.coefficients.coefficientC) + ((sonicBackgroundAttributes.width * sonicBackgroundAttributes.coefficients.coefficientE) / 2)).roundToInt() < sonicBackgroundAttributes.height) {
                            Rect(
                                0,
                                ((sonicBackgroundAttributes.width * sonicBackgroundAttributes.coefficients.coefficientC) + ((sonicBackgroundAttributes.width * sonicBackgroundAttributes.coefficients.coefficientE) / 2)).roundToInt(),
                                sonicBackgroundAttributes.width.roundToInt(),
                                sonicBackgroundAttributes.height.roundToInt(),
                            )
                        } else {
                            null
                        }
                    }
                }

                // Draw the background on arc's sides below
                if (rectangle != null) {
                    canvas?.drawRect(
                        rectangle,
                        arcPaint,
                    )
                }
            }
        } else {
            // With keepBackground off, only the default FrameLayout drawing happens.
            super.onDraw(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Only if there is difference between measured and last dimension, update the background & update the svg layout.
        // Also Skip if any of the dimension is zero.
        if (measuredWidth != 0 && measuredHeight != 0 && (lastWidth != measuredWidth || lastHeight != measuredHeight)) {
            lastWidth = measuredWidth
            lastHeight = measuredHeight

            // The model picks its coefficients from the measured width and height.
            sonicBackgroundAttributes = AspectRatioModel(
                measuredWidth.toFloat(),
                measuredHeight.toFloat(),
            )

            // Set margins on Left and Right of the svg
            val imageMargins = measuredWidth * sonicBackgroundAttributes.coefficients.coefficientD
            svgView.run {
                // Fresh match-parent params are applied on every size change so the new margins
                // take effect in the next layout.
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
                    marginStart = imageMargins.roundToInt()
                    marginEnd = imageMargins.roundToInt()
                }
                if (visibility == INVISIBLE) {
                    visibility = VISIBLE
                }
            }
            // Redraws so onDraw uses the rebuilt model.
            invalidate()
        }
    }

    internal fun setSvg(svg: SvgDocument) {
        svgView.setSVG(svg)
    }
}
