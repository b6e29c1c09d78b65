/*
 * Immutable pair of an int limit and an inclusive flag, equal and hashed by both fields so it can
 * key maps; toString shows the flag by where the arrow sits.
 */
package app.connect;

public final class Bound {
    public final int limit;
    public final boolean inclusive;

    public Bound(int i, boolean z) {
        this.limit = i;
        this.inclusive = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Bound)) {
            return false;
        }
        Bound bVar = (Bound) obj;
        return this.limit == bVar.limit && this.inclusive == bVar.inclusive;
    }

    @Override
    public final int hashCode() {
        // For example, limit 5 inclusive hashes to 5*31+1 = 156, and exclusive to 155.
        int hashCode = Integer.hashCode(this.limit) * 31;
        return hashCode + (this.inclusive ? 1 : 0);
    }

    @Override
    public final String toString() {
        if (this.inclusive) {
            return "<=" + this.limit;
        }
        return this.limit + "=>";
    }
}
