package app.cache;

import app.context.Named;

import app.core.IntentHandler;

import app.payment2.Deployment;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface CacheOps extends IntentHandler, Named, Iterable<CacheEntry>, KMappedMarker  {

    static void refresh(final CacheOps cache, final CacheSource source) {
        // Works only when cache is a CacheManager; any other CacheOps throws ClassCastException.
        final String key = source.getName();
        ((CacheManager) cache).refreshEntry(source, key);
    }

    // bit 2 of flags takes the source's name as key, bit 4 selects the SDK deployment
    static CacheRecord getEntry(final CacheOps cache, final CacheSource source, final String key, int flags) {
        final Deployment profile;
        final String name = ((flags & 2) != 0 ? source.getName() : key);
        if ((flags & 4) != 0) {
            profile = Deployment.SDK;
        } else {
            profile = null;
        }
        // Same cast as refresh; a null profile is passed on to load as is.
        return ((CacheManager) cache).load(source, name, profile);
    }

    /**
     * Opens the span [key] of [source] (a start the next end closes): loads and counts its record,
     * as getEntry with the same flag bits (4: SDK deployment).
     */
    static CacheRecord begin$default(final CacheOps cache, final CacheSource source, final String key, int flags) {
        return getEntry(cache, source, key, flags);
    }

    /** The stored text of a work spec (a Revision), as the cache records store their revision. */
    kotlin.jvm.functions.Function1 revisionWriter = preference.FormatVersion.INSTANCE;

    /** The work spec (a Revision) back from its stored text; null when it does not parse. */
    kotlin.jvm.functions.Function1 revisionReader = preference.ParseVersion.INSTANCE;
}
