package app.util;

import kotlin.collections.CollectionsKt;

/**
 * Collection checks of the flow store (ManagedEntity): membership through kotlin's contains, so
 * a null collection holds nothing and equality is equals().
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static <T> boolean containsItem(Iterable<? extends T> items, T item) {
        return items != null && CollectionsKt.contains(items, item);
    }
}
