package app.sensory;

/**
 * R8 outline of a string builder started with a prefix (new StringBuilder(prefix)); callers
 * append the rest.
 */
public final class PrefixedBuilder {
    private PrefixedBuilder() {
    }

    public static StringBuilder of(String prefix) {
        return new StringBuilder(prefix);
    }

    /** The same, under the name the retry handler uses. */
    public static StringBuilder prefix(String prefix) {
        return new StringBuilder(prefix);
    }
}
