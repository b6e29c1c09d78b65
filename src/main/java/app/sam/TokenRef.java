/*
 * Handle through which one client uses a shared TokenEntry. It returns the token value and, on
 * release, decrements the entry's shared use count, clearing the data once the count reaches zero.
 * It then detaches itself. After release the entry is null, so isEnabled reports true and getToken
 * fails.
 */
package app.sam;

import app.font.FontUtils;
import kotlin.text.StringsKt;
import app.parser.ResponseMappers;
import tokens.TokenData;

public final class TokenRef implements TokenHandle {

    public TokenEntry entry;

    public TokenRef(TokenEntry entry) {
        this.entry = entry;
    }

    @Override
    public final boolean isEnabled() {
        TokenEntry current = entry; TokenData data;
        // True when there is no entry, no data or no value, as after this handle's release or once
        // the last release cleared the data.
        return (current == null || (data = current.data) == null ? null : data.value) == null;
    }

    @Override
    public final boolean hasToken() {
        String token;
        // True only for a non-null, non-blank token string on the entry, whether or not the data
        // value still exists.
        return (!(((token = entry == null ? null : entry.token) == null || StringsKt.isBlank((CharSequence)token))));
    }

    @Override
    public final void release() {
        TokenEntry current; int count;
        if (!((current = entry) == null)) {
            // Decrement use count for parent entry
            synchronized (current) {
                // A count that was never set is treated as 0, so a release before TokenCallback
                // assigns it clears the data at once and leaves the count null.
                if (current.useCount == null)
                    count = 0;
                else
                    current.useCount = count = current.useCount.intValue() - 1;
            }
            // A count of 2 drops to 1 and keeps the data; the last release drops it to 0 and
            // clears the data for every handle sharing this entry.
            if (count <= 0)
                current.data = null;
        }

        // Detaching makes a second release on this handle a no-op.
        entry = null;
    }

    /**
     * Get the token string for this handle
     */
    @Override
    public final String getToken() {
        String value; TokenEntry current; TokenData data;
        // A disabled handle and an entry that has lost its value each reach fail with a different
        // code.
        if (isEnabled()) {
            // fail() does not return
            ResponseMappers.fail(this, null, 2);
            throw null;
        }
        if ((current = entry) != null && (data = current.data) != null && (value = data.value) != null)
            return value;

        // Consistency check failed
        ResponseMappers.fail(this, null, 3);
        throw null;
    }

    @Override
    public final String toString() {
        Object[] args = new Object[3]; TokenEntry current;
        args[0] = (current = entry) == null ? null : current.createdAt;
        TokenData data;
        // The token value itself is masked
        args[1] = current == null ? null : (data = current.data) == null || data.value == null ? null : "***";
        args[2] = current == null ? null : current.token;
        // The final flag is true when the entry has expired, and also when there is no entry,
        // since expiresAt is then taken as 0.
        return FontUtils.describeWithArgs(this, args, (current == null ? 0 : current.expiresAt) < System.currentTimeMillis());
    }

}
