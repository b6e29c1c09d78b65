package app.payment2;

import app.payment3.PrintableLine;

/**
 * Declares Comparable<Record> but leaves compareTo to each implementer.
 */
public interface Record extends Comparable<Record> {
    String getDescription();
    long getId();

    String getName();
    PrintableLine getCategory();
    boolean isActive();

    /** The store's address, as the store search reads it. */
    default PrintableLine getLocation() {
        return getCategory();
    }

    /** The store's reference (its acquirer store id), as the store search reads it. */
    default String getReference() {
        return getDescription();
    }
}
