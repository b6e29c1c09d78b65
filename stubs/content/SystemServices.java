// Stand-in for Coil 1.x's use of Context.getSystemService<T>() (androidx ContextCompat) (Coil is not served by the registry).
package content;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Typed system-service lookup. */
public final class SystemServices {

    /** Guards the lookups. */
    public static final Object lock = new Object();

    private SystemServices() {
    }

    public static final class Impl {

        private Impl() {
        }

        /** The system service of this class, or null if the device has none. */
        public static <T> T getSystemService(Context context, Class<T> serviceClass) {
            synchronized (lock) {
                return ContextCompat.getSystemService(context, serviceClass);
            }
        }
    }
}
