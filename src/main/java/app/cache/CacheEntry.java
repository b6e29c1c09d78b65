package app.cache;

import app.common2.Named;

import app.log.FieldMapper;

import app.payment3.Item;
import app.payment3.Revision;

import id.Expirable;

/**
 * Comparable ordering decides how CacheManager snapshots sort and deduplicate entries.
 */
public interface CacheEntry extends Expirable, Item, FieldMapper, Comparable<Expirable>, Named {

    int getPriority();

    /**
     * The key the entry is stored and counted under.
     */
    String getKey();

    @Override
    Revision getRevision();

    /** Whether the entry asks for safe mode and has not expired (CacheRecord decides). */
    boolean getSafeMode();

}
