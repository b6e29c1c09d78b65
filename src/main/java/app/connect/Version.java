/*
 * Immutable major.minor version, ordered by major and then minor, each by the sign of their
 * difference; toString prints major.minor.
 */
package app.connect;

import kotlin.math.MathKt;

public final class Version implements Comparable<Version> {
    public final int minor;
    public final int major;

    public Version(int i, int i2) {
        this.minor = i;
        this.major = i2;
    }

    @Override
    public final int compareTo(Version version) {
        // For example, 2.3 against 2.5: the majors tie, then the sign of 3 - 5 gives -1.
        int sign = MathKt.getSign(this.major - version.major);
        if (sign != 0) {
            return sign;
        }
        return MathKt.getSign(this.minor - version.minor);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Version)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (this.minor != ((Version) obj).minor || this.major != ((Version) obj).major) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equal versions get equal hashes, but swapped parts collide: 2.3 and 3.2 both hash to 6.
        return this.major * this.minor;
    }

    @Override
    public final String toString() {
        return this.major + "." + this.minor;
    }
}
