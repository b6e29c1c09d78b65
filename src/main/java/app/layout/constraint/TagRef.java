package app.layout.constraint;

/**
 * Parent data a child of a constraint layout may carry: its layout id (used when it has no
 * Modifier.layoutId) and the tag that groups it with other ids.
 */
public interface TagRef {
    Object keyValue();

    String parentKey();
}
