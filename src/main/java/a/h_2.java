package a;

/**
 * R8 outline class (no public library counterpart): one step of a generated hashCode over a
 * packed long field (a Compose Color), adding the field's hash to the running result and then
 * multiplying by the given factor.
 */
public final class h_2 {

    private h_2() {
    }

    public static int d(long value, int result, int factor) {
        return (result + Long.hashCode(value)) * factor;
    }
}
