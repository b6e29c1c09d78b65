/*
 * A value object that pairs a privilege name with a tier and always reports itself as unknown.
 */
package app.context;

import app.payment2.Tier;
import id.Privilege;

import java.util.Objects;

public final class UnknownTierInfo implements Privilege {
    public final String name;
    public final Tier tier;

    public UnknownTierInfo(String str, Tier tier) {
        this.name = str;
        this.tier = tier;
    }

    @Override // id.Privilege
    public final String getName() {
        return this.name;
    }

    @Override // id.Privilege
    public final Tier getTier() {
        return this.tier;
    }

    @Override // id.Privilege
    public final boolean getUnknown() {
        return true;
    }

    @Override
    public final String toString() {
        // The leading asterisk marks the unknown flag: name "basic" with tier T prints "*basic:T".
        return "*" + this.name + ':' + this.tier;
    }

    @Override
    public final boolean equals(Object obj) {
        // Names compare null-safely and tiers by reference, and only another UnknownTierInfo can
        // be equal. hashCode hashes the same two fields.
        return (obj instanceof UnknownTierInfo) && (this == obj || (kotlin.jvm.internal.Intrinsics.areEqual(this.name, ((UnknownTierInfo) obj).name) && this.tier == ((UnknownTierInfo) obj).tier));
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.name, this.tier);
    }
}
