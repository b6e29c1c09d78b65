package app.text;

import app.sensory.PrefixedBuilder;

/**
 * R8 outline of a string builder started with a prefix; callers append the rest.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder startWith(String prefix) {
        return PrefixedBuilder.of(prefix);
    }
}
