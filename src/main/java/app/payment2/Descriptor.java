package app.payment2;

import app.payment3.CardScheme;

/**
 * Code, name and description, plus a lookup from a label to a CardScheme.
 */
public interface Descriptor {
    String getCode();
    String getName();
    String getDescription();
    CardScheme lookupCategory(String label);

    /** The code, as the card application id (AID) the kernel is offered by. */
    default String getAid() {
        return getCode();
    }
}
