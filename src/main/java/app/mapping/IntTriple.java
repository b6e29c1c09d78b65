/*
 * Immutable holder of three ints, where equality, hashing and text form use only first and second;
 * third is stored but takes no part in them.
 */
package app.mapping;


public final class IntTriple {
    public IntTriple( int n, int n2, final int n3 ) {
        this.first = n;
        this.second = n2;
        this.third = n3;
    }

    public final int first;
    public final int second;
    public final int third;

    @Override
    public final boolean equals( final Object o ) {
        if (!(o instanceof IntTriple)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        final int n = this.first;
        final IntTriple intTriple = (IntTriple)o;
        return n == intTriple.first && this.second == intTriple.second;
    }

    @Override
    public final int hashCode() {
        // The product of first and second, so (2,3), (3,2) and (1,6) all hash to 6, though equals
        // still tells them apart.
        return this.first * this.second;
    }

    @Override
    public final String toString() {
        return "(" + this.first + "," + this.second + ")";
    }
}
