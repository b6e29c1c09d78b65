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
}
