package app.format;

import app.payment2.ReceiptFieldNames;

import java.util.Set;

/**
 * The receipt fields a template may reference by name.
 */
public final class KnownFields {

    /** The 37 receipt field names, built once. */
    @SuppressWarnings("unchecked")
    public static final Set<String> names = (Set<String>) ReceiptFieldNames.INSTANCE.invoke();

    private KnownFields() {
    }
}
