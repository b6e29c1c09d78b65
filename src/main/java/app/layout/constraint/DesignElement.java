package app.layout.constraint;

/**
 * A design element collected by the measurer.
 */
public final class DesignElement {

    @Override
    public final boolean equals(Object other) {
        // An identity match returns true at once. A null or a non-DesignElement object is never
        // equal.
        if (this == other) {
            return true;
        }
        if (other instanceof DesignElement) {
            if (!kotlin.jvm.internal.Intrinsics.areEqual(null, null)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(null, null)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(null, null)) {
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
        // Produces text in the form DesignElement(id=..., type=..., params=...).
        return a.c_2.a("DesignElement(id=").append((String) null).append(", type=").append((String) null)
                .append(", params=").append((Object) null).append(')').toString();
    }
}
