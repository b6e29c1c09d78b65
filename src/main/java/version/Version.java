package version;

/**
 * A version as "major.minor.label" plus a build number (0 when none), e.g. 1.9.12-RC3-minified.
 * Built from version texts by app.context.VersionUtils and shown in the ClientInfo label.
 */
public final class Version implements Comparable<Version> {
    public final int major;
    public final int minor;
    public final String label;
    public final int build;

    public Version(int major, int minor, String label, int build) {
        this.major = major;
        this.minor = minor;
        this.label = label;
        this.build = build;
    }

    public Version(int major, int minor, String label) {
        this(major, minor, label, 0);
    }

    /** major.minor.patch, the patch kept as the label. */
    public Version(int major, int minor, int patch) {
        this(major, minor, String.valueOf(patch), 0);
    }

    /**
     * Orders by major, minor, then label (numerically when both labels are numbers, else as
     * text; a missing label first), then build.
     */
    @Override
    public int compareTo(Version other) {
        int result = Integer.compare(major, other.major);
        if (result == 0) {
            result = Integer.compare(minor, other.minor);
        }
        if (result == 0 && !kotlin.jvm.internal.Intrinsics.areEqual(label, other.label)) {
            if (label == null || other.label == null) {
                result = label == null ? -1 : 1;
            } else {
                try {
                    result = Integer.compare(Integer.parseInt(label), Integer.parseInt(other.label));
                } catch (NumberFormatException e) {
                    result = label.compareTo(other.label);
                }
            }
        }
        return result != 0 ? result : Integer.compare(build, other.build);
    }

    /** "major.minor.label", without the build. */
    public final String asString() {
        return major + "." + minor + "." + label;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Version)) {
            return false;
        }
        Version version = (Version) other;
        return major == version.major && minor == version.minor && build == version.build
                && kotlin.jvm.internal.Intrinsics.areEqual(label, version.label);
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(major);
        result = result * 31 + Integer.hashCode(minor);
        result = result * 31 + (label == null ? 0 : label.hashCode());
        return result * 31 + Integer.hashCode(build);
    }

    /** The version text, as asString (the native config's x-sdk-version). */
    public final String getVersion() {
        return asString();
    }

    /** The version text, as asString (the info screen's name). */
    public final String value() {
        return asString();
    }

    /** The version name sent as a header value (x-pos-sdk-version): asString. */
    public final String versionName() {
        return asString();
    }

    /** The version text, as asString. */
    @Override
    public final String toString() {
        return asString();
    }
}
