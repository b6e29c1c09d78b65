package r;

/**
 * R8 enum-unboxing helpers (no public library counterpart): an unboxed enum constant is the int
 * ordinal + 1, and 0 stands for null.
 */
public final class g_2 {

    private g_2() {
    }

    /** ordinal() of an unboxed constant: 1 gives 0, 2 gives 1. */
    public static int c(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }

    /** values() of an unboxed enum of count constants: the ints 1..count. */
    public static int[] d(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
