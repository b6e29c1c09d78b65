package app.device.check;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks several iterators one after the other, in the order they were added; more can be added
 * while walking (CoreUtils.chainIterators extends an existing chain in place).
 */
public final class ChainedIterator<T> implements Iterator<T>, kotlin.jvm.internal.markers.KMappedMarker {
    private final ArrayDeque<Iterator<? extends T>> iterators = new ArrayDeque<>();

    public ChainedIterator(Iterator<? extends T> first) {
        iterators.add(first);
    }

    public final void addIterator(Iterator<? extends T> next) {
        iterators.add(next);
    }

    @Override
    public final boolean hasNext() {
        while (!iterators.isEmpty()) {
            if (iterators.peekFirst().hasNext()) {
                return true;
            }
            iterators.pollFirst();
        }
        return false;
    }

    @Override
    public final T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return iterators.peekFirst().next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
