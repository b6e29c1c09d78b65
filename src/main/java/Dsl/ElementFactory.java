package Dsl;

/**
 * Names of receipt template references: a FIELD_ reference names a receipt field.
 */
public final class ElementFactory {

    private ElementFactory() {
    }

    /** The field named by a FIELD_ reference: "FIELD_AMOUNT" gives "AMOUNT". */
    public static String ruleName(String reference) {
        return reference.substring("FIELD_".length());
    }

    /**
     * The key a receipt template is stored under: acquirer prefix, AID and locale, looked up with
     * LocaleKey's fallbacks (without locale, then without AID, then the default key).
     */
    public static app.format.LocaleKey templateKey(String prefix, String aid, java.util.Locale locale) {
        return new app.format.LocaleKey(prefix, aid, locale);
    }

    /**
     * templateKey for a template that names no locale: a set bit of defaults (1 prefix, 2 AID,
     * 4 locale) leaves that part out.
     */
    public static app.format.LocaleKey templateKeyWithDefaults(String prefix, String aid, int defaults) {
        return templateKey((defaults & 1) != 0 ? null : prefix, (defaults & 2) != 0 ? null : aid, null);
    }
}
