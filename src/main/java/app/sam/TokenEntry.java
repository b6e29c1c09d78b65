/*
 * Holds one issued token: its string, its creation time, an expiry computed from the data and a
 * duration, the shared TokenData, and a use count that TokenCallback sets and TokenRef releases
 * decrement.
 */
package app.sam;

import app.parser.ResponseMappers;
import tokens.TokenData;

public final class TokenEntry {

    public final long createdAt;

    public final long expiresAt;

    public Integer useCount;

    public final String token;

    public TokenData data;

    public TokenEntry(TokenData data, long duration, String token, long createdAt) {
        this.token     = token;
        this.createdAt = createdAt;
        this.data      = data;
        expiresAt = ResponseMappers.getDurationSince(data, duration);
    }

    @Override
    public final String toString() {
        TokenData current; String value;
        // Prints the data's value, or an empty string once the data has been cleared.
        return (value = (current = data) == null ? null : current.value) != null ? value : "";
    }

}
