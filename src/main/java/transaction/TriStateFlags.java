/*
 * An immutable value of three booleans serving as a SessionState, with equality, hashing and
 * description over all three in order; the no-argument constructor gives all false.
 */
package transaction;

import app.callback.SessionState;
import app.font.FontUtils;
import java.util.Objects;

public final class TriStateFlags implements SessionState {
    public final boolean first;
    public final boolean second;
    public final boolean third;

    public TriStateFlags() {
        this(false, false, false);
    }

    public TriStateFlags(boolean first, boolean second, boolean third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object other) {
        // The type check comes first, so null and other types return false before the identity
        // shortcut.
        if (!(other instanceof TriStateFlags)) return false;
        if (other == this) return true;
        TriStateFlags that = (TriStateFlags) other;
        return this.first == that.first && this.second == that.second && this.third == that.third;
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[]{this.first, this.second, this.third}, false);
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, so equal values hash alike.
        return Objects.hash(this.first, this.second, this.third);
    }
}
