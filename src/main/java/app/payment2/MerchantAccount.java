/*
 * Holds a merchant account's id, merchant, credentials, deployment, and an optional label and
 * suffix; the tier is always derived from the deployment. withEntity gives a copy under another
 * deployment. Equality and hashing cover every field except label, and they compare credentials by
 * content. toString builds a readable key from id, merchant and suffix.
 */
package app.payment2;

import androidx.compose.material3.k1_2;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import app.text.ConcatKt;

import java.util.Arrays;
import java.util.Objects;

public final class MerchantAccount {
    public final String id;
    public final String merchant;
    public final Tier tier;
    public final Deployment entity;
    public final String label;
    public final String suffix;
    public final int[] credentials;

    public MerchantAccount(
            final String id,
            final String merchant,
            final int[] credentials,
            final Deployment entity,
            final String label,
            final String suffix) {
        // Only these four are checked; label and suffix may be null.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(merchant, "merchant");
        Intrinsics.checkNotNullParameter(credentials, "credentials");
        Intrinsics.checkNotNullParameter(entity, "entity");
        this.id = id;
        this.merchant = merchant;
        this.credentials = credentials;
        this.entity = entity;
        this.label = label;
        this.suffix = suffix;
        // tier is never passed in, so it always matches entity.getTier(): a POS entity gives
        // REMOTE and an SDK entity gives LOCAL.
        this.tier = entity.getTier();
    }

    public final MerchantAccount withEntity(final Deployment deployment) {
        Intrinsics.checkNotNullParameter(deployment, "entity");
        final MerchantAccount instance = this;
        // An unchanged deployment returns this without copying. A changed one builds a new
        // instance that holds the same credentials array reference.
        return deployment == instance.entity ? this : new MerchantAccount(id, merchant, credentials, deployment, label, suffix);
    }

    public boolean equals(final Object obj) {
        final MerchantAccount instance = this;
        if (!(obj instanceof MerchantAccount)) {
            return false;
        } else {
            if (instance == obj) {
                return true;
            }

            // label is left out, so two accounts that differ only in label are equal.
            // Arrays.equals compares credentials element by element.
            return Intrinsics.areEqual(id, ((MerchantAccount) obj).id)
                   && Intrinsics.areEqual(merchant, ((MerchantAccount) obj).merchant)
                   && tier == ((MerchantAccount) obj).tier
                   && entity == ((MerchantAccount) obj).entity
                   && Intrinsics.areEqual(suffix, ((MerchantAccount) obj).suffix)
                   && Arrays.equals(credentials, ((MerchantAccount) obj).credentials);
        }
    }

    public int hashCode() {
        // Arrays.hashCode hashes credentials by content, matching Arrays.equals in equals, and
        // label is left out here as well.
        return Objects.hash(id, merchant, tier, entity, suffix, Arrays.hashCode(credentials));
    }

    public String toString() {
        final String id;
        // When id equals merchant, the merchant is not repeated: id "m1" with merchant "m1" yields
        // "m1".
        if (Intrinsics.areEqual(this.id, merchant)) {
            id = this.id;
        } else {
            final String suffix = k1_2.e(merchant, EmptyStringDefault.INSTANCE);
            // If k1_2.e returns null, the result falls back to id joined through ConcatKt.concat
            // with "-" and the merchant; otherwise that result is appended to id.
            id = ConcatKt.concat(this.id, suffix == null ? ConcatKt.concat("-", merchant) : suffix);
        }

        final String tier = this.suffix;
        // StringsKt.isBlank is true for empty and whitespace-only text. A null, empty or blank
        // suffix is therefore dropped, and only a non-blank suffix goes with ":" to f_2.b.
        if (tier != null && !StringsKt.isBlank(tier)) {
            return androidx.activity.f_2.b(id, ":", this.suffix);
        } else {
            return id;
        }
    }
}
