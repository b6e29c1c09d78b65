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
}
