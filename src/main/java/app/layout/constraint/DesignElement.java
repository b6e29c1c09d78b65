/*
 * Mutable holder for one design element: an id, a type and string parameters. Equality is by value
 * across all three fields, and toString prints all three.
 */
package app.layout.constraint;

/**
 * A design element collected by the measurer.
 */
public final class DesignElement {
    /** The element's id, its type (the name its composable is registered under) and its parameters. */
    public String id;
    public String type;
    /**
     * Starts as an empty map, so a new element has no parameters rather than a null map.
     */
    public java.util.HashMap<String, String> params = new java.util.HashMap<>();


    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The fields are compared in the order id, type, params, and the first mismatch returns
        // false. areEqual treats two nulls as equal, so two elements with null ids can still
        // match.
        if (other instanceof DesignElement) {
            if (!kotlin.jvm.internal.Intrinsics.areEqual(id, ((DesignElement) other).id)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(type, ((DesignElement) other).type)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(params, ((DesignElement) other).params)) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() { throw null; }

    @Override
    public final String toString() {
        return a.c_2.a("DesignElement(id=").append(id).append(", type=").append(type)
                .append(", params=").append(params).append(')').toString();
    }
}
