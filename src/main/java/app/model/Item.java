package app.model;

/**
 * An item a query of {@link app.config2.ApiDependencies} yields (the list queries yield lists of
 * them). Used as a type only.
 */
public interface Item {

    /** The summary of a set of items. */
    interface Summary {

        /** What the summary query yields: the counts of the items, not the items themselves. */
        interface Counts {
        }
    }
}
