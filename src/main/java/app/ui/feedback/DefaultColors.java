/*
 * Singleton Kotlin lambda acting as a Function0, so LocalAppColors can hold one shared factory
 * object.
 */
package app.ui.feedback;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.graphics.Color;

/**
 * Given to LocalAppColors at creation. b() builds a new CustomColors with all ten slots set to
 * Color.h.
 */
public final class DefaultColors extends Lambda implements Function0 {
    public static final DefaultColors INSTANCE = new DefaultColors();

    public DefaultColors() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Ten UnspecifiedColor values mark each slot as no colour, so code reading LocalAppColors
        // outside an AppTheme provider can detect the fallback with Color's isSpecified check
        // instead of getting a real colour.
        return new CustomColors(androidx.compose.ui.graphics.ColorKt.UnspecifiedColor, androidx.compose.ui.graphics.ColorKt.UnspecifiedColor, androidx.compose.ui.graphics.ColorKt.UnspecifiedColor, androidx.compose.ui.graphics.ColorKt.UnspecifiedColor, androidx.compose.ui.graphics.ColorKt.UnspecifiedColor,
            androidx.compose.ui.graphics.ColorKt.UnspecifiedColor, androidx.compose.ui.graphics.ColorKt.UnspecifiedColor, androidx.compose.ui.graphics.ColorKt.UnspecifiedColor, androidx.compose.ui.graphics.ColorKt.UnspecifiedColor, androidx.compose.ui.graphics.ColorKt.UnspecifiedColor);
    }
}
