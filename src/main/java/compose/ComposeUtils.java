package compose;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Modifier;

/**
 * Compose calls the tap screen makes with their defaults filled in (the $default forms Java
 * cannot call): a structurally compared mutable state, and horizontal/vertical padding in dp.
 */
public final class ComposeUtils {
    private ComposeUtils() {
    }

    /** mutableStateOf(value) with the structural equality policy. */
    public static <T> MutableState<T> mutableStateOf(T value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    /**
     * Modifier.padding(horizontal, vertical) in dp; bit 0 of {@code defaults} leaves the
     * horizontal padding at 0, bit 1 the vertical one.
     */
    public static Modifier padding(Modifier modifier, float horizontal, float vertical, int defaults) {
        float h = (defaults & 1) != 0 ? 0.0f : horizontal;
        float v = (defaults & 2) != 0 ? 0.0f : vertical;
        return app.ui.compose.ComposeBridges.paddingHV(modifier, h, v);
    }
}
