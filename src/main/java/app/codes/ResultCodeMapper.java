package app.codes;

/**
 * R8's table for unboxed enums: an enum whose values are stored as ints (ordinal + 1, 0 = null)
 * gets its n values back as 1..n. Callers index it with a stored ordinal; an index outside the
 * table throws ArrayIndexOutOfBoundsException.
 */
public final class ResultCodeMapper {
    private ResultCodeMapper() {
    }

    /** The n unboxed values 1..n, in ordinal order. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** Same table as values(count), under the name the store loader reads it by. */
    public static int[] codes(int count) {
        return values(count);
    }

    /**
     * The stored index of unboxed value code (1..n): its ordinal, at which values(n)/codes(n) give
     * it back (code 2 is stored as 1, and codes(3)[1] reads 2 again).
     */
    public static int mapCode(int code) {
        return code - 1;
    }
}
