// Stand-in for Coil 1.x's ImageLoaderOptions (Coil is not served by the registry).
package imageutil;

/** Loader-wide switches. */
public final class ImageLoaderOptions {

    /** Whether a file's last-modified time is part of its memory-cache key (a changed file is reloaded). */
    public boolean addLastModifiedToFileCacheKey = true;
}
