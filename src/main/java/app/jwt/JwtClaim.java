package app.jwt;

import com.auth0.android.jwt.Claim;

/**
 * One claim of a decoded JWT (auth0 Claim) read as the SAM token check reads its flags and scores:
 * null when the claim has another type.
 */
public final class JwtClaim {
    public final Claim claim;

    public JwtClaim(Claim claim) {
        this.claim = claim;
    }

    public final Boolean getBoolean() {
        return this.claim.asBoolean();
    }

    public final Long getLong() {
        return this.claim.asLong();
    }

    public final String getString() {
        return this.claim.asString();
    }
}
