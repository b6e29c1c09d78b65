package app.payment3;

import java.util.Locale;

import app.common2.Named;
import app.font.FontUtils;
import app.payment2.Descriptor;
import kotlin.text.StringsKt;

/**
 * Card scheme keyed by its upper-cased name. equals and hashCode use upperName only, so labels and
 * split index never affect identity.
 */
public final class CardScheme implements Descriptor, Named {

    public final String upperName;
    public final String displayName;

    public final String schemeLabel;
    public final String issuer;
    public final String cardLabel;

    public final Integer splitIndex;
    public final boolean hasSplitIndex;

    public CardScheme(final String name, final String issuer, final String cardLabel,
                      final String schemeLabel, final Integer splitIndex) {
        super();
        this.splitIndex = splitIndex;
        this.issuer = issuer;
        this.cardLabel = StringsKt.equals(cardLabel, issuer, true) ? null : cardLabel;
        // Locale.US keeps case mapping independent of the device locale. name must not be null.
        this.upperName = name.toUpperCase(Locale.US);
        String label = this.cardLabel;
        // Display name priority is a usable cardLabel, then issuer, then upperName. For example,
        // name "visa" with no labels gives "VISA".
        this.displayName = ((label != null && !StringsKt.isBlank(label)) ? label : this.issuer != null
                ? this.issuer : this.upperName);
        // Null, blank-by-StringsKt.Q and "N/A" all become "N/A". formatName checks for this exact value
        // to decide whether to add a prefix.
        this.schemeLabel = (schemeLabel == null || StringsKt.isBlank(schemeLabel) || kotlin.jvm.internal.Intrinsics.areEqual(schemeLabel, "N/A")) ? "N/A" : schemeLabel;
        this.hasSplitIndex = splitIndex != null;
    }

    // bits 2, 4 and 8 of defaults leave issuer, cardLabel and schemeLabel unset
    public CardScheme(final String name, final String issuer, final String cardLabel,
                      final String schemeLabel, final int defaults) {
        // splitIndex is always null on this path. For example, defaults 6 clears both issuer and
        // cardLabel.
        this(name, (defaults & 2) != 0 ? null : issuer, (defaults & 4) != 0 ? null : cardLabel,
                (defaults & 8) != 0 ? null : schemeLabel, null);
    }

    @Override
    public CardScheme lookupCategory(final String code) {
        // When lengths match this scheme is returned. Otherwise a new scheme is named after code,
        // keeps these labels with displayName as issuer, and sets splitIndex to upperName's
        // length.
        if (this.accepts(code)) {
            final int length = this.upperName.length();
            if (code != null && code.length() == length) {
                return this;
            }
            return new CardScheme(code, this.displayName, this.cardLabel, this.schemeLabel, Integer.valueOf(length));
        }
        return null;
    }

    /**
     * Whether a card of the given scheme name falls under this scheme: the name begins with this
     * scheme's name, ignoring case (an AID under its scheme's prefix, as resolveCardScheme picks
     * it). A record's card scheme is only replaced by one it accepts or that accepts it.
     */
    public boolean accepts(final String code) {
        return code != null && StringsKt.startsWith(code, this.upperName, true);
    }

    @Override
    public String getCode() {
        return this.upperName;
    }

    @Override
    public String getDescription() {
        return this.schemeLabel;
    }

    public String formatName(final boolean withSplit) {
        String substring;
        if (withSplit && this.splitIndex != null) {
            // splitIndex must lie within 0..length or substring throws. For example,
            // "VISAELECTRON" with 4 gives "VISA|ELECTRON".
            substring = this.upperName.substring(0, this.splitIndex) + '|' + this.upperName.substring(this.splitIndex);
        } else {
            substring = this.upperName;
        }
        // Adds "label: " unless the label is "N/A". For example, "EMV" gives "EMV: VISA".
        return !kotlin.jvm.internal.Intrinsics.areEqual(this.schemeLabel, "N/A")
                ? this.schemeLabel + ": " + substring
                : substring;
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof CardScheme && (o == this || kotlin.jvm.internal.Intrinsics.areEqual(this.upperName, ((CardScheme) o).upperName));
    }

    @Override
    public String getName() {
        return this.displayName;
    }

    @Override
    public int hashCode() {
        return this.upperName.hashCode();
    }

    public boolean matchesName(final String code) {
        return FontUtils.equalsIgnoreCaseNonBlank(this.upperName, code);
    }

    // fills the name and scheme placeholders of a template
    public String fillTemplate(final String template) {
        final String displayName = this.displayName;
        String u = StringsKt.replace(template, "@{name}", (String) displayName, false);
        final String cardLabel = this.cardLabel;
        // Falls back to displayName when no card label is kept.
        u = StringsKt.replace(u, "@{nameFromCard}", cardLabel != null ? cardLabel : displayName, false);
        final String issuer = this.issuer;
        // nameFromConfig falls back to displayName when issuer is null.
        return StringsKt.replace(StringsKt.replace(u, "@{nameFromConfig}", issuer != null ? issuer : displayName, false), "@{scheme}", this.schemeLabel, false);
    }

    @Override
    public String toString() {
        return this.formatName(false);
    }
}
