package app.layout.constraint;

import app.context.SessionHost;
import preference.PreferenceStore;
import preference.Preferences;

/**
 * Names and stores of the workers (app.work): a worker's own preference store and the short form
 * of a work name for logs.
 */
public final class ConstraintUtils {

    private ConstraintUtils() {
    }

    /**
     * The preference store of the worker named {@code name} in the host's session: one store per
     * name (its hash is the store index); {@code commitSync} commits each write at once.
     */
    public static Preferences toUniqueName(SessionHost host, String name, boolean commitSync) {
        return new PreferenceStore(host, name.hashCode(), commitSync);
    }

    /** The work name without its package: "io.renbeza.sdk.PingWorker" gives "PingWorker". */
    public static String toShortName(String name) {
        return kotlin.text.StringsKt.substringAfterLast(name, '.', name);
    }

    /** toShortName under the name the workers call for their work name. */
    public static String toWorkName(String name) {
        return toShortName(name);
    }
}
