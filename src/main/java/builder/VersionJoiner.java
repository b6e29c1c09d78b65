package builder;

/**
 * R8 outline class (no public library counterpart): finishes a StringBuilder chain by appending
 * the separator, the label and the suffix.
 */
public final class VersionJoiner {
    private VersionJoiner() {
    }

    public static String join(StringBuilder builder, String separator, String label, String suffix) {
        return builder.append(separator).append(label).append(suffix).toString();
    }
}
