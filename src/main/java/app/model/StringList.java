/*
 * A read-only iterable over a list of strings that iterates the given list directly.
 */
package app.model;

import java.util.Iterator;
import java.util.List;

public final class StringList implements Iterable<String>, kotlin.jvm.internal.markers.KMappedMarker {
    public final List<String> items;
    public final boolean closed = false;

    /**
     * The list is stored as given, not copied, so later changes to it show up when iterating.
     */
    public StringList(List items) {
        this.items = items;
    }

    public StringList() {
        throw null;
    }

    @Override
    public final Iterator<String> iterator() {
        return items.iterator();
    }
}
