/*
 * Holds static references to the Kotlin Metadata annotation class and a shared lock object.
 */
package metadata;

import kotlin.Metadata;

public final class MetadataHolder {
    public static final Class<Metadata> metadataClass = Metadata.class;
    public static final Object lock = new Object();
}
