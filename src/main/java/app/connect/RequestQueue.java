/*
 * Request sources that are named, iterable over Versions and lifecycle-managed; iteration casts
 * the queue to Config and walks its versions, so any implementation that is not a Config fails
 * there.
 */
package app.connect;

import app.common2.Named;
import app.core.Lifecycle;

import java.util.Iterator;
import java.util.LinkedHashMap;

public interface RequestQueue extends Named, Iterable<Version>, Lifecycle {
    static Request startRequest(Client2 client2, IdPair idPair, LinkedHashMap linkedHashMap) {
        return client2.newRequest(idPair, linkedHashMap, client2.defaults, null);
    }

    @Override
    default Iterator<Version> iterator() {
        return ((Config) this).versions.iterator();
    }
}
