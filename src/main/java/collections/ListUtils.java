package collections;

import java.util.Comparator;
import java.util.List;

/** The stdlib list helpers the screens call from Java. */
public final class ListUtils {

    private ListUtils() {
    }

    /** The items in a new list, in iteration order. */
    public static <T> List<T> toList(Iterable<? extends T> items) {
        return kotlin.collections.CollectionsKt.toList(items);
    }

    /** The items in a new list, ordered by the comparator (a stable sort). */
    public static <T> List<T> sortedWith(Iterable<? extends T> items, Comparator<? super T> comparator) {
        return kotlin.collections.CollectionsKt.sortedWith(items, comparator);
    }
}
