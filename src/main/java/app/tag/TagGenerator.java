package app.tag;

import app.font.FontUtils;

import java.security.SecureRandom;

import kotlin.text.StringsKt;

public final class TagGenerator {
    public static final SecureRandom random = new SecureRandom();

    /**
     * Bit 2 of mask discards newVersion, so the result carries just the original's name. A null
     * original gets a random name.
     */
    public static LanguageTag derive(Tag original, String newVersion, int mask) {
        String version = (mask & 2) != 0 ? null : newVersion;
        return create(original != null ? original.getName() : null).withVersion(version, null);
    }

    /**
     * The tag of a request: the original's (session's) name with the request name as version, a
     * random name when there is no original. Bit 1 of mask drops the name, bit 2 the original.
     */
    public static LanguageTag generate(String name, Tag original, int mask) {
        return derive((mask & 2) != 0 ? null : original, (mask & 1) != 0 ? null : name, 0);
    }

    public static LanguageTag createNamed(String name) {
        // Always starts from a random name, then applies the given name as a version.
        return create(null).withVersion(name, null);
    }

    public static LanguageTag create(String name) {
        if (name == null || StringsKt.isBlank(name)) {
            // Random name of two groups of four characters, e.g. "abcd-efgh"
            StringBuilder builder = new StringBuilder(9);
            for (int group = 0; group < 2; ++group) {
                if (group > 0) {
                    builder.append('-');
                }
                for (int i = 0; i < 4; ++i) {
                    // nextInt(27) covers exactly the 27-character alphabet. Eight draws give 27^8,
                    // about 2.8e11, possible names.
                    builder.append("abcdefghjklmnprstwxy3456789".charAt(TagGenerator.random.nextInt(27)));
                }
            }
            name = builder.toString();
        }
        return new LanguageTag(name);
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[0], false);
    }
}
