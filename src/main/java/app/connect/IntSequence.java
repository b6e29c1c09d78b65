/*
 * Iterable of Integers whose default iterator walks Keys.ValueSet.validIds, so implementers need
 * not supply one.
 */
package app.connect;

import app.config.Keys;

import java.util.Iterator;

public interface IntSequence
extends Iterable<Integer>,
kotlin.jvm.internal.markers.KMappedMarker {
    @Override
    default public Iterator<Integer> iterator() {
        return Keys.ValueSet.validIds.iterator();
    }
}
