package q;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import kotlinx.coroutines.flow.StateFlow;

/**
 * R8-merged Compose helpers (no public library counterpart), each the library call it was merged
 * from: j collects a StateFlow as Compose state, v makes a mutable state, B and C pad a modifier
 * by dp amounts.
 */
public final class m0_2 {

    private m0_2() {
    }

    /** flow.collectAsState() in the calling composition (default coroutine context). */
    public static <T> State<T> j(StateFlow<? extends T> flow, Composer composer) {
        return SnapshotStateKt.collectAsState(flow, null, composer, 0, 1);
    }

    /** mutableStateOf(value) with structural equality. */
    public static <T> MutableState<T> v(T value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    /** Modifier.padding(start, top, end, bottom), each in dp. */
    public static Modifier B(Modifier modifier, float start, float top, float end, float bottom) {
        return DpPadding.paddingDp(modifier, start, top, end, bottom);
    }

    /**
     * Modifier.padding(start, top, end, bottom) in dp with defaults: bit 0 of defaults leaves start
     * at 0, bit 1 top, bit 2 end, bit 3 bottom.
     */
    public static Modifier C(Modifier modifier, float start, float top, float end, float bottom, int defaults) {
        return DpPadding.paddingDp(modifier, (defaults & 1) != 0 ? 0f : start, (defaults & 2) != 0 ? 0f : top,
                (defaults & 4) != 0 ? 0f : end, (defaults & 8) != 0 ? 0f : bottom);
    }
}
