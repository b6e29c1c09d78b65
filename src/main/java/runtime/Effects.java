package runtime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;

import kotlin.jvm.functions.Function2;

/** Compose effects called from Java. */
public final class Effects {
    private Effects() {
    }

    /**
     * LaunchedEffect(key, block): runs the suspending {@code block} in the composition's scope,
     * cancelling and restarting it whenever {@code key} changes.
     */
    public static void launchedEffect(Object key, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }
}
