/*
 * Value object for a link made of a prefix, a suffix type, a path and a card-scheme policy, with
 * equality and hashing over all four fields.
 */
package app.payment3;


import java.util.Objects;

public final class Link {

    public final String prefix;

    public final Amount suffixType;

    public final String path;

    public final CardScheme policy;

    public Link(String prefix, Amount suffixType, String path, CardScheme policy) {
        this.prefix = prefix;
        this.suffixType = suffixType;
        this.path = path;
        this.policy = policy;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Link)) {
            return false;
        }
        if (other == this) {
            return true;
        }
        return equals2((Link) other);
    }

    private boolean equals2(Link canonicalView) {
        // Each field is compared with the null-safe Intrinsics.areEqual, stopping at the first
        // mismatch.
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.prefix, canonicalView.prefix)) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.suffixType, canonicalView.suffixType)) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.path, canonicalView.path)) {
                    return kotlin.jvm.internal.Intrinsics.areEqual(this.policy, canonicalView.policy);
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.prefix, this.suffixType, this.path, this.policy);
    }

    @Override
    public String toString() {
        // Prints only prefix and suffixType joined by "-". For example, prefix "pay" with a suffix
        // printing as "A" gives "pay-A"; path and policy are left out, so unequal links can print
        // alike.
        return this.prefix + "-" + this.suffixType;
    }
}
