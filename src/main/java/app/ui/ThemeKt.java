package app.ui;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;

/**
 * The theme's colours for composables written out in Java: the colour scheme that the enclosing
 * MaterialTheme provides to the composition.
 */
public final class ThemeKt {
    private ThemeKt() {
    }

    /** The current MaterialTheme colour scheme's colours, read through composer. */
    public static final ThemeColors colors(Composer composer) {
        return new ThemeColors(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable));
    }
}
