package t0;

/**
 * R8-merged Compose geometry helpers (no public counterpart): the coordinates of a packed
 * androidx.compose.ui.geometry.Offset (x in the high 32 bits, y in the low 32 bits, as floats),
 * which Java cannot read through Offset's mangled getX-impl/getY-impl.
 */
public final class c_2 {
    private c_2() {
    }

    /** Offset.x */
    public static float c(long offset) {
        return Float.intBitsToFloat((int) (offset >> 32));
    }

    /** Offset.y */
    public static float d(long offset) {
        return Float.intBitsToFloat((int) (offset & 0xFFFFFFFFL));
    }
}
