/*
 * Option named "locale" at order 5 carrying a Locale parsed from a non-blank tag.
 */
package app.layout;

import java.util.Locale;

public final class LocaleStyle extends FormatOption {

    public final Locale locale;

    public LocaleStyle(String str) {
        super(5, "locale", false);
        if (kotlin.text.StringsKt.isBlank(str)) {
            throw new IllegalArgumentException();
        }
        // Underscores become hyphens, so "en_US" is read as the tag "en-US"; a blank string has
        // already thrown.
        this.locale = Locale.forLanguageTag(kotlin.text.StringsKt.replace(str, "_", "-", false));
    }

    @Override
    public final String toString() {
        return super.toString() + "=" + this.locale;
    }
}
