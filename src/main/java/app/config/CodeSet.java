/*
 * A set of IdPair codes with a rank; iterating it walks the set from getCodes.
 */
package app.config;

import app.connect.IdPair;

import java.util.Iterator;
import java.util.Set;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface CodeSet extends Iterable<IdPair>, KMappedMarker {

    Set<IdPair> getCodes();

    @Override
    public default Iterator<IdPair> iterator() {
        return this.getCodes().iterator();
    }

    int getRank();
}
