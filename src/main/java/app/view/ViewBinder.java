package app.view;

import app.mapping.IntTriple;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * Page windows of the list requests: a window is an IntTriple of (page, page size, offset).
 */
public final class ViewBinder {

    /**
     * The window a list request holds until it is given its real one: page 0 of size 0.
     */
    public static final IntTriple EMPTY = new IntTriple(0, 0, 0);

    private ViewBinder() {
    }

    /**
     * Maps one fetched page through the mapper, dropping items it maps to null. The second value
     * tells whether this was the last page: fewer items came back than the window's page size.
     */
    public static Pair<List<Object>, Boolean> bind(IntTriple window, List<?> items, Function1 mapper) {
        List<?> page = items != null ? items : new ArrayList<>();
        ArrayList<Object> mapped = new ArrayList<>(page.size());
        for (Object item : page) {
            Object value = mapper.invoke(item);
            if (value != null) {
                mapped.add(value);
            }
        }
        return new Pair<>(mapped, page.size() < window.second);
    }

    /**
     * The bounds of the items a paged query delivers: they start where the requested range
     * starts (its position and lower end, 0 without one) and span count items; atEnd when the
     * source reported its last page, isLast when the query stopped early, isStart as given.
     */
    public static app.connect.ReadOnlyList.Range computeBounds(app.connect.ReadOnlyList.Range requested, int count,
            boolean atEnd, boolean isLast, boolean isStart) {
        int position = requested != null ? requested.position : 0;
        int first = requested != null ? requested.lower : 0;
        return new app.connect.ReadOnlyList.Range(position, first, first + count, isStart, isLast, count, atEnd);
    }
    /**
     * The page window of a requested range: its position (the POS app's capacity) is the page
     * size and its lower end (the items it already has) the offset, so the page is the one that
     * holds the offset. No range: EMPTY.
     */
    public static IntTriple bindTriple(app.connect.ReadOnlyList.Range range) {
        return range != null ? new IntTriple(range.position > 0 ? range.lower / range.position : 0, range.position, range.lower) : EMPTY;
    }

    /** The page window a transaction listing sends for the requested range (bindTriple). */
    public static IntTriple toTriple(app.connect.ReadOnlyList.Range range) {
        return bindTriple(range);
    }

    /** The page window a store search sends for the requested range (bindTriple). */
    public static IntTriple bindQuery(app.connect.ReadOnlyList.Range range) {
        return bindTriple(range);
    }

    /** The bounds of one fetched page of the requested range (computeBounds; a null done flag is false). */
    public static app.connect.ReadOnlyList.Range bindPage(app.connect.ReadOnlyList.Range requested, int count,
            Boolean atEnd, boolean isLast, boolean isStart) {
        return computeBounds(requested, count, atEnd != null && atEnd, isLast, isStart);
    }
}
