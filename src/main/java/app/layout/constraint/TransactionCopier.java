package app.layout.constraint;

/** A fresh id for a child that has neither a layout id nor a {@link TagRef} id: equal only to itself. */
public final class TransactionCopier {
}
