/*
 * Parses version text into Version objects and formats them back into prefixed strings.
 * parseVersion reads the long form: a leading "v", major and minor, an optional pre-release, a hex
 * build in parentheses and an optional label in parentheses, folding the pre-release, label and
 * build into the Version's label. parseSimpleVersion reads a dotted major.minor.label form. Text
 * that fits neither form becomes a Version with major -1 that holds the raw text.
 */
package app.context;

import android.text.TextUtils;

import app.font.FontUtils;
import builder.VersionJoiner;
import j.ConcatKt;
import app.match.MatcherMatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;
import version.Version;

import java.util.List;
import java.util.regex.Matcher;

public final class VersionUtils {
    /**
     * Groups: 1 major, 2 minor, 3 pre-release, 4 hex build, 5 label. The optional parts use
     * possessive quantifiers, so once matched they are never given back.
     */
    public static final Regex VERSION_PATTERN = new Regex("^v(\\d+)\\.(\\d+)(?:-(\\S+))?+\\s+\\(([a-zA-Z0-9]+)\\)(?:\\s+\\(([^)]+)\\))?+");
    public static final Version DEFAULT_VERSION = new Version(1, 7, 0);
    public static final int BUILD_FLAG_1 = -902630504;
    public static final int BUILD_FLAG_2 = -767142786;
    public static final int BUILD_FLAG_3 = -930137442;
    public static final int BUILD_FLAG_4 = -1615366985;
    public static final int BUILD_FLAG_5 = -980024339;
    public static final int BUILD_FLAG_6 = -391547036;
    /** The preference keys of the versions ClientInfo stores, in its PROPERTIES order. */
    public static final int SDK_VERSION_KEY = BUILD_FLAG_1;
    public static final int SDK_API_VERSION_KEY = BUILD_FLAG_2;
    public static final int APP_VERSION_KEY = BUILD_FLAG_3;
    public static final int ANDROID_VERSION_KEY = BUILD_FLAG_4;
    public static final int VERSION_KEY = BUILD_FLAG_5;
    public static final int SHOULD_BE_UPDATED_KEY = BUILD_FLAG_6;

    /** parseVersion of a present text; null for a null text. */
    public static final Version parseVersionOrNull(String version) {
        return version == null ? null : parseVersion(version);
    }

    public static Version parseSimpleVersion(String version) {
        // Only the first three parts are read. Major and minor must be non-empty digit strings,
        // and a missing third part becomes the label "0".
        List<String> parts = FontUtils.splitToFixedSize(3, 4, version, ".");
        String major = parts.get(0);
        String minor = parts.get(1);
        String label = parts.get(2);

        boolean valid = major != null && !major.isEmpty() && TextUtils.isDigitsOnly(major) && minor != null && !minor.isEmpty() && TextUtils.isDigitsOnly(minor);
        return valid
                ? new Version(Integer.parseInt(major), Integer.parseInt(minor), label == null ? "0" : label)
                : new Version(-1, 0, version);
    }

    public static final Version parseVersion(String version) {
        Version parsed = null;
        Regex pattern = VERSION_PATTERN;
        String input = version == null ? "" : version;
        Matcher matcher = pattern.toPattern().matcher(input);
        MatcherMatchResult match;
        if (!matcher.find(0)) {
            match = null;
        } else {
            match = new MatcherMatchResult(matcher, input);
        }

        if (match != null) {
            String major = (String) match.getGroupValues().get(1);
            String minor = (String) match.getGroupValues().get(2);
            String pre = (String) match.getGroupValues().get(3);
            String buildHex = (String) match.getGroupValues().get(4);
            String preLabel = (String) match.getGroupValues().get(5);

            // A build text too large for an int, such as ffffffff, fails to parse and leaves the
            // build at 0.
            int buildNumber = 0;
            try {
                kotlin.text.CharsKt.checkRadix(16);
                buildNumber = Integer.parseInt(buildHex, 16);
            } catch (Exception ignored) {
            }


            String label;
            // A pre-release that does not start with a digit gets a "0-" prefix, and a label other
            // than "release" is then added after it.
            if (!StringsKt.isBlank(pre)) {
                if (!Character.isDigit(pre.charAt(0))) {
                    pre = ConcatKt.concat("0-", pre);
                }

                if (!StringsKt.isBlank(preLabel) && !kotlin.jvm.internal.Intrinsics.areEqual(preLabel, "release")) {
                    pre = androidx.activity.f_2.b(pre, "-", preLabel);
                }

                label = pre;
            } else if (!StringsKt.isBlank(preLabel) && !kotlin.jvm.internal.Intrinsics.areEqual(preLabel, "release")) {
                label = preLabel;
            } else {
                label = "0";
            }

            // With a build of zero, the label is rebuilt from "0-", the build text and the current
            // label, so the raw build text is kept.
            if (buildNumber == 0) {
                if (StringsKt.isBlank(label)) {
                    label = ConcatKt.concat("0-", buildHex);
                } else {
                    label = androidx.activity.g_2.b("0-", buildHex, "-", label);
                }
            }

            // Example: "v2.5-rc1 (1a2b) (release)" gives major 2, minor 5, label "0-rc1" (the
            // release label is dropped) and build 0x1a2b = 6699.
            parsed = new Version(
                    Integer.parseInt(major),
                    Integer.parseInt(minor),
                    label,
                    buildNumber
            );
        } else {
            parsed = new Version(-1, 0, version);
        }

        return parsed;
    }

    public static final String formatVersion(String prefix, Version version) {
        String suffix;
        // A nonzero build is written as lowercase hex padded to seven digits, so 6699 gives
        // ".0001a2b"; a zero build adds nothing.
        if (version.build == 0) {
            suffix = "";
        } else {
            kotlin.text.CharsKt.checkRadix(16);
            String hex = Integer.toString(version.build, 16);
            suffix = ConcatKt.concat(".", StringsKt.padStart(hex, 7, '0'));
        }

        // The start reads prefix, colon, major, dot, minor, as "sdk:2.5" for prefix "sdk", and
        // VersionJoiner then adds the label and the build suffix.
        return VersionJoiner.join(new StringBuilder().append(prefix).append(":").append(version.major).append(".").append(version.minor), ".", version.label, suffix);
    }
}
