/*
 * Holds a set of account secrets (alias, password, key bytes, PIN and recovery code) as the
 * object's own copies made at construction, and clears them through dispose. hasCredentials
 * reports a usable login when there is either a password plus a key plus a non-blank alias, or a
 * PIN alone. It reports false once closed is set. equals compares every secret by content, while
 * toString hands the shared describer only the alias and presence flags.
 */
package app.payment3;

import app.common2.SecureRandoms;
import app.core.Disposable;
import app.font.FontUtils;
import app.payment2.Deployment;
import kotlin.text.StringsKt;

import java.util.Arrays;
import java.util.Objects;

public final class Credentials implements Disposable {

    public final String alias;

    /** Key data, narrowed from the given ints to bytes. */
    public final byte[] keyBytes;

    public final char[] password;

    public final char[] pinCode;

    public final char[] recoveryCode;

    /** Set once the secrets have been wiped by {@link #dispose}. */
    public boolean closed;

    // ── Lifecycle ────────────────────────────────────────────────────────────────

    public Credentials(String alias, char[] password, int[] keyBytes, char[] pinCode, char[] recoveryCode) {
        this.alias = alias;
        byte[] bytes = null;
        // A null key stays null; otherwise each int is narrowed with a byte cast that keeps only
        // its low 8 bits, so 255 becomes -1 and 300 becomes 44.
        if (keyBytes != null) {
            bytes = new byte[keyBytes.length];
            int i = 0;
            for (int it : keyBytes) {
                bytes[i] = (byte) it;
                ++i;
            }
        }
        this.keyBytes = bytes;
        // Arrays.copyOf gives this object its own arrays, so later changes to the caller's arrays,
        // or the fill done in dispose, do not reach the other side.
        this.password = password != null ? Arrays.copyOf(password, password.length) : null;
        this.pinCode = pinCode != null ? Arrays.copyOf(pinCode, pinCode.length) : null;
        this.recoveryCode = recoveryCode != null ? Arrays.copyOf(recoveryCode, recoveryCode.length) : null;
    }

    @Override
    public boolean isEnabled() {
        // Reports closed, so it reads true only after dispose has run.
        return closed;
    }

    @Override
    public void dispose(DisposeMode type, Deployment host) {
        // closed is set before the arrays are handed to the SecureRandoms fill methods, so
        // hasCredentials returns false from here on.
        this.closed = true;
        SecureRandoms.fillChars(this.password);
        SecureRandoms.fillBytes(this.keyBytes);
        SecureRandoms.fillChars(this.pinCode);
        SecureRandoms.fillChars(this.recoveryCode);
    }

    /**
     * Returns true if not disposed and either password, key and a non-blank alias, or a PIN, are present.
     * @return true if credentials are available and not disposed
     */
    public boolean hasCredentials() {
        boolean result = false;
        if (!this.closed) {
            // The copies are read only for null and length; an empty password, an empty key or a
            // blank alias makes this first group fail.
            char[] arr = this.password != null ? Arrays.copyOf(this.password, this.password.length) : null;
            result = arr != null && !(arr.length == 0);
            if (result) {
                byte[] barr = this.keyBytes != null ? Arrays.copyOf(this.keyBytes, this.keyBytes.length) : null;
                result = barr != null && !(barr.length == 0);
                if (result) {
                    result = this.alias != null && !StringsKt.isBlank(this.alias);
                }
            }
            // The PIN is a fallback. With password "ab" and an empty key the first group fails,
            // but a four-char PIN alone still yields true.
            if (!result) {
                char[] pin = this.pinCode != null ? Arrays.copyOf(this.pinCode, this.pinCode.length) : null;
                result = pin != null && !(pin.length == 0);
            }
        }
        return result;
    }

    // ── Object contract ─────────────────────────────────────────────────────────

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Credentials)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        return equals2((Credentials) other);
    }

    private boolean equals2(Credentials creds) {
        return kotlin.jvm.internal.Intrinsics.areEqual(this.alias, creds.alias) &&
                Arrays.equals(this.password, creds.password) &&
                Arrays.equals(this.keyBytes, creds.keyBytes) &&
                Arrays.equals(this.pinCode, creds.pinCode) &&
                Arrays.equals(this.recoveryCode, creds.recoveryCode);
    }

    @Override
    public int hashCode() {
        // Hashes only the alias, password and PIN. All three are compared in equals2, so equal
        // objects still hash alike.
        return Objects.hash(this.alias, Arrays.hashCode(this.password), Arrays.hashCode(this.pinCode));
    }

    @Override
    public String toString() {
        // Only presence flags go in for the PIN and recovery code, and the password and key are
        // not passed at all; the last argument is true when hasCredentials is false.
        return FontUtils.describeWithArgs(this,
                new Object[]{
                        this.alias,
                        (this.pinCode != null ? Arrays.copyOf(this.pinCode, this.pinCode.length) : null) != null,
                        (this.recoveryCode != null ? Arrays.copyOf(this.recoveryCode, this.recoveryCode.length) : null) != null
                },
                !this.hasCredentials()
        );
    }
}
