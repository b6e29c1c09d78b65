/*
 * Shows a tinted tick above a line of localized text in a vertical layout that starts hidden.
 * configure stores the config, tints tick and text with the foreground color, picks the language
 * entry for the config's code, sets the text through the chosen option's property reference, loads
 * a bundled font and sets the space and text weights. postWithCallback reveals the layout and its
 * three parts on a posted message and then runs the callback; release hides them again. configure
 * is meant to run before postWithCallback so the text, font and colors are in place when the view
 * appears.
 */
package com.pelvinex.internal

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.AutoSizeableTextView
import app.sensory.SensoryConfig
import app.sensory.SensoryEffect
import com.pelvinex.R

internal class CheckmarkElement(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs), SensoryEffect {
    private val tickImage: ImageView
    private val spaceView: View
    private val textView: TextView
    private val topSpacer: Space
    private val bottomSpacer: Space

    /**
     * Maps a language's fontFamily name to a bundled font resource; a name missing here leaves the
     * TextView's current typeface in place.
     */
    private val fontFiles = mapOf(
        "noto_sans_arabic" to R.font.noto_sans_arabic,
        "noto_sans_georgian" to R.font.noto_sans_georgian,
        "noto_sans_hebrew" to R.font.noto_sans_hebrew,
        "noto_sans_japanese" to R.font.noto_sans_japanese,
        "noto_sans_khmer" to R.font.noto_sans_khmer,
        "noto_sans_korean" to R.font.noto_sans_korean,
        "noto_sans_simplified_chinese" to R.font.noto_sans_simplified_chinese,
        "noto_sans_thai" to R.font.noto_sans_thai,
        "noto_sans_traditional_chinese" to R.font.noto_sans_traditional_chinese,
        "visa_font" to R.font.visa_font,
    )

    /**
     * Holds the last config passed to configure.
     */
    private var config: SensoryConfig? = null

    init {
        // With attachToRoot true the inflated children are added to this layout, so the lookups
        // below search this view; each !! throws if the layout lacks that id.
        val rootView = LayoutInflater.from(context).inflate(R.layout.checkmark_layer, this, true)
        tickImage = rootView.findViewById(R.id.checkmark_tick)!!
        spaceView = rootView.findViewById(R.id.checkmark_space)!!
        textView = rootView.findViewById(R.id.checkmark_text)!!
        topSpacer = rootView.findViewById(R.id.checkmark_top_spacer)!!
        bottomSpacer = rootView.findViewById(R.id.checkmark_bottom_spacer)!!

        // Set checkmark text auto size
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // Uniform auto-size from 1 to 2048 dip in 1 dip steps lets the text shrink or grow to
            // fill whatever height its weight gives it; the else branch reaches the same setting
            // through the AndroidX interface on older API levels.
            textView.setAutoSizeTextTypeUniformWithConfiguration(1, 2048, 1, TypedValue.COMPLEX_UNIT_DIP)
        } else if (textView is AutoSizeableTextView) {
            (textView as AutoSizeableTextView).setAutoSizeTextTypeUniformWithConfiguration(
                1,
                2048,
                1,
                TypedValue.COMPLEX_UNIT_DIP
            )
        }

        orientation = VERTICAL
        // Stays hidden until postWithCallback makes it visible.
        visibility = GONE
    }

    override fun release() {
        visibility = GONE
        tickImage.visibility = GONE
        spaceView.visibility = GONE
        textView.visibility = GONE
    }

    override fun configure(config: SensoryConfig) {
        this.config = config
        val foregroundColor = config.foregroundColor

        // Tint the tick and the text with the foreground color
        tickImage.imageTintList = ColorStateList.valueOf(foregroundColor)
        textView.setTextColor(foregroundColor)
        val languages = config.languages
        val languageCode = config.languageCode
        // An unknown code falls back to the "en" entry; the !! throws if "en" is missing as well.
        var language = languages.languages[languageCode]
        if (language == null) {
            language = languages.languages["en"]!!
            Log.e(
                "VisaSensoryBranding",
                "The language code is not recognized by VisaSensoryBranding SDK, fallback to [en] instead."
            )
        }
        // mapValue is a property reference, so for SUCCESS this reads language.data.success.
        textView.text = config.checkmarkText.mapValue.get(language.data)
        // The lookup is by the language's fontFamily, not its code, so several languages can share
        // one font.
        val fontResId = fontFiles[language.fontFamily]
        if (fontResId == null) {
            Log.e(
                "VisaSensoryBranding",
                "The font file ${language.fontFamily} is not found by the SDK, " +
                    "fallback to system font instead."
            )
        } else {
            textView.typeface = ResourcesCompat.getFont(context, fontResId)
        }

        // Only the exact code "ar" takes the first branch: the space to text weights become 6 to
        // 60 instead of 20 to 46, giving the text a far larger share relative to the space.
        if (languageCode == "ar") {
            // The spaceView needs to be shorter and the textView needs to have larger weight for Arabic
            (spaceView.layoutParams as LayoutParams).weight = 6f
            (textView.layoutParams as LayoutParams).weight = 60f
        } else {
            (spaceView.layoutParams as LayoutParams).weight = 20f
            (textView.layoutParams as LayoutParams).weight = 46f
        }
    }

    internal fun postWithCallback(context: Context, callback: () -> Unit) {
        // The visibility changes and the callback run together on the UI thread after the current
        // message, so the callback sees the view already visible.
        post {
            visibility = VISIBLE
            tickImage.visibility = VISIBLE
            spaceView.visibility = VISIBLE
            textView.visibility = VISIBLE
            callback()
        }
    }
}
