/*
 * Immutable tag whose identity is its name lower-cased with Locale.US; equality, hash code,
 * getName and toString all use that text. The base name is computed lazily from the name as it was
 * passed to the constructor, so it keeps the caller's case, and it is the text without its
 * trailing number (see BaseNameLoader). withVersion(String) derives a tag from a suffix, and
 * withPrefix puts a prefix before the base name. Both return this same instance when the result
 * would have the same name.
 */
package app.tag;


import java.util.Locale;


import kotlin.text.StringsKt;
import kotlin.text.StringsKt;


public final class LanguageTag
implements Tag2 {
    public final String lowerName;
    /**
     * Uses LazyThreadSafetyMode.PUBLICATION: racing threads may each compute the value, but only
     * one value is kept.
     */
    public final kotlin.Lazy baseName;
    /** The tag's text (its lower-cased name), as PreferenceStore stores a generated tag. */
    public final String value;
    /** The tag's text (its lower-cased name), as a request's origin tag is stored. */
    public final String id;

    @Override
    public LanguageTag withVersion(String name, Integer number) {
        // The name is applied first, then the number. Example: "pay" with "Retry" and 2 becomes
        // "pay:retry", and then base "pay:Retry" plus "2" gives "pay:retry2", with no ':' before
        // the number because the base already has one.
        return this.withVersion(name).withVersion(number != null ? number.toString() : null);
    }

    /**
     * The tag with the given name and number suffixes (withVersion); null for both gives this tag,
     * as the payment-data task passes them.
     */
    public LanguageTag withDefaults(String name, Integer number) {
        return this.withVersion(name, number);
    }

    /**
     * The prefix and the base name, joined by ':'; a blank prefix leaves the tag as it is.
     */
    @Override
    public LanguageTag withPrefix(String prefix) {
        if (prefix == null || StringsKt.isBlank(prefix)) {
            return this;
        }
        // Example: "pay:3" with prefix "ui" gives "ui:pay", because the base name drops the
        // number.
        LanguageTag tag = new LanguageTag(prefix + ":" + this.baseName());
        return kotlin.jvm.internal.Intrinsics.areEqual(tag.lowerName, this.lowerName) ? this : tag;
    }

    @Override
    public String getName() {
        return this.lowerName;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof LanguageTag)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.lowerName, ((LanguageTag)object).lowerName);
    }

    @Override
    public String baseName() {
        return (String)this.baseName.getValue();
    }

    public LanguageTag(String name) {
        this.lowerName = name.toLowerCase(Locale.US);
        this.value = this.lowerName;
        this.id = this.lowerName;
        this.baseName = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new BaseNameLoader(name));
    }

    @Override
    public final int hashCode() {
        return this.lowerName.hashCode();
    }

    @Override
    public String toString() {
        return this.lowerName;
    }

    public final LanguageTag withVersion(String suffix) {
        if (suffix == null || StringsKt.isBlank(suffix)) {
            return this;
        }
        // Skip leading ':' separators
        String oldVersion = "";
        for (int index = 0; index < suffix.length(); ++index) {
            if (suffix.charAt(index) != ':') {
                oldVersion = suffix.substring(index);
                break;
            }
        }
        if (oldVersion.length() == 0) {
            return this;
        }
        // Part before the trailing digits
        String oldName = "";
        for (int index = StringsKt.getLastIndex(oldVersion); -1 < index; --index) {
            if (!Character.isDigit(oldVersion.charAt(index))) {
                oldName = oldVersion.substring(0, index + 1);
                break;
            }
        }
        String newName = oldName.toLowerCase(Locale.US);
        String newVersion = ":" + oldVersion;
        // A digits-only suffix replaces the number. Example: "pay" with "7" gives "pay:7", and
        // "pay:7" with "8" builds on base "pay" to give "pay:8".
        if (newName.length() == 0) {
            boolean hasNoSeparator = StringsKt.indexOf(this.baseName(), ':', 0, false) == -1;
            StringBuilder stringBuilder = hasNoSeparator ? new StringBuilder(this.baseName()).append(":") : new StringBuilder(this.baseName());
            newName = stringBuilder.append(oldVersion).toString();
        } else if (!StringsKt.endsWith(this.lowerName, newVersion, true)) {
            // Example: "pay" with "v2" gives "pay:v2". For "pay:v2" with "v", the base "pay:v"
            // already ends in ":v", so the base is used and the number is dropped.
            if (!StringsKt.endsWith(this.baseName(), newVersion, false)) {
                newName = this.lowerName + newVersion;
            } else {
                newName = this.lowerName.length() == this.baseName().length() ? this.lowerName : this.baseName();
            }
        } else {
            // The suffix is already present, compared ignoring case, so the name stays the same.
            newName = this.lowerName;
        }
        if (kotlin.jvm.internal.Intrinsics.areEqual(newName, this.lowerName)) {
            return this;
        }
        return new LanguageTag(newName);
    }
}
