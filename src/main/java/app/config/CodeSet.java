package app.config;

import app.connect.IdPair;

import java.util.Iterator;
import java.util.Set;

import fh.a_2;

public interface CodeSet extends Iterable<IdPair>, a_2 {

    Set<IdPair> getCodes();

    /**
     * Iteration walks getCodes(), so for-each and getCodes() always agree.
     */
    @Override
    public default Iterator<IdPair> iterator() {
        return this.getCodes().iterator();
    }

    int getRank();
}
