/*
 * Merges two values that should agree, labelled by an integer tag.
 */
package transaction;

public final class Checks {

    /**
     * A null first value returns the second, even if that is null too; two non-null values that
     * are not equal throw. For example, requireSame(3, "a", "b") fails with "3: a != b", while
     * equal values return the first.
     */
    public static final Object requireSame(int i6, Object obj, Object obj2) {
        if (obj == null) {
            return obj2;
        }
        if (obj2 != null && !kotlin.jvm.internal.Intrinsics.areEqual(obj, obj2)) {
            throw new IllegalArgumentException((i6 + ": " + obj + " != " + obj2));
        }
        return obj;
    }
}
