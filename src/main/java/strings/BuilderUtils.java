package strings;

/**
 * R8 outline for string building (no library counterpart): a builder started with the parts in
 * order, for the caller to go on appending.
 */
public final class BuilderUtils {
    private BuilderUtils() {
    }

    public static StringBuilder append(String a, Object b, String c, Object d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }
}
