package a;

/**
 * R8-outlined string building (no public counterpart): a StringBuilder that starts with the given
 * text, for the toString methods that append to it.
 */
public final class c_2 {
    private c_2() {
    }

    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }
}
