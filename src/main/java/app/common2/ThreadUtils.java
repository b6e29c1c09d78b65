package app.common2;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.cardview.widget.CardView$a;

import java.util.Locale;
import java.util.regex.Pattern;

public final class ThreadUtils {

    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    public static Object runNamed(Named named, String asName, kotlin.jvm.functions.Function0 action, int threadBase) {
        // With bit 1 of threadBase set, or a null asName, the thread takes named.getName()
        // instead.
        String threadName = (threadBase & 1) != 0 ? null : asName;
        String name = setThreadName(threadName == null ? named.getName() : asName, null, false);

        Object result;
        try {
            result = action.invoke();
        } finally {
            // Restores the previous name with force on and prefix dropped, so it is set back
            // verbatim.
            setThreadNameOrDefault(name, null, true, 2);
        }

        return result;
    }

    public static Object runWithName(String asName, kotlin.jvm.functions.Function0 action) {
        String name = setThreadName(asName, null, false);

        Object result;
        try {
            result = action.invoke();
        } finally {
            // Restores the previous name verbatim, even when the action throws.
            setThreadNameOrDefault(name, null, true, 2);
        }

        return result;
    }

    /** Runs action with the thread named asName (runWithName), typed by what the action returns. */
    @SuppressWarnings("unchecked")
    public static <T> T withThreadName(String asName, kotlin.jvm.functions.Function0<? extends T> action) {
        return (T) runWithName(asName, action);
    }

    /** The name of the given thread, or of the current thread when none is given. */
    public static String currentThreadName(Thread thread) {
        return (thread == null ? Thread.currentThread() : thread).getName();
    }

    // Strips the thread id suffix and a leading "prefix#" tag
    public static final String cleanThreadName(String name) {
        Thread thread = Thread.currentThread();
        String cleaned = kotlin.text.StringsKt.replace(name == null ? thread.getName() : name, "-" + thread.getId(), "", false);
        Pattern pattern = Pattern.compile("^\\w+#");
        // Drops a leading word-character tag ending in '#', e.g. t#worker becomes worker.
        String result = pattern.matcher(cleaned).replaceAll("");
        return result;
    }

    // Renames the current thread (never "main") and returns its previous name
    public static final String setThreadName(String name, String prefix, boolean force) {
        Thread thread = Thread.currentThread();
        String oldName = thread.getName();
        // Returning early also makes the later restore a no-op on the main thread.
        if (kotlin.jvm.internal.Intrinsics.areEqual(oldName, "main")) {
            return oldName;
        }

        if (prefix == null) {
            prefix = "t";
        }

        // When isBlank, the thread gets prefix#id, e.g. t#7, whatever force says.
        boolean isBlank = name == null || kotlin.text.StringsKt.isBlank(name);
        if (!isBlank) {
            if (!force) {
                // Unless forced, a name with no '#' match becomes prefix#lowercase-id, e.g. Sync
                // on thread 7 gives t#sync-7. A name that already holds '#' is kept, so tagged
                // names are not tagged twice.
                int index = kotlin.text.StringsKt.indexOf(name, '#', 0, false);
                if (index == -1) {
                    String lowerCase = name.toLowerCase(Locale.US);
                    name = prefix + "#" + lowerCase + "-" + thread.getId();
                }
            }
        } else {
            name = prefix + "#" + thread.getId();
        }

        thread.setName(name);
        return oldName;
    }

    /**
     * Bit 2 of flags discards prefix, so the default t applies; bit 4 turns force off.
     */
    /** setThreadName with force on (the default), for Kotlin callers. */
    public static String setThreadNameOrDefault(String name, String prefix) {
        return setThreadName(name, prefix, true);
    }

    /** Renames the current thread to exactly name (forced) and returns its previous name, which a second call restores. */
    public static String rename(String name) {
        return setThreadName(name, null, true);
    }

    /**
     * The name setThreadName(name, null, true) gives the current thread: name itself, or t#id
     * for a blank one ("main" is never renamed and keeps its name).
     */
    public static String threadNameFor(String name) {
        Thread thread = Thread.currentThread();
        if ("main".equals(thread.getName())) {
            return "main";
        }
        return (name == null || kotlin.text.StringsKt.isBlank(name)) ? "t#" + thread.getId() : name;
    }

    /**
     * Marks the current thread for a flow's wait: the thread is renamed (null gives t#id) and its
     * previous name is returned for exit.
     */
    public static String enter(String name) {
        return setThreadName(name, null, true);
    }

    /** Restores the name enter returned (null leaves the thread as it is). */
    public static void exit(String previous) {
        if (previous != null) {
            setThreadName(previous, null, true);
        }
    }

    /** setThreadName with the default prefix and force on, for Kotlin callers. */
    public static String setThreadNameOrDefault(String name) {
        return setThreadName(name, null, true);
    }

    public static String setThreadNameOrDefault(String name, String prefix, boolean force, int flags) {
        return setThreadName(
            name,
            (flags & 2) != 0 ? null : prefix,
            (flags & 4) != 0 ? false : force
        );
    }

    // Runs inline on the main thread; otherwise, or when flag 2 is set, posts to the main looper
    public static void runOnMain(int flags, kotlin.jvm.functions.Function0 action) {
        boolean runHere = (flags & 2) == 0 && kotlin.jvm.internal.Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper());
        // The logger is null, so an Exception from the action is dropped.
        LoggingCall wrapper = new LoggingCall(action, null);

        if (!runHere) {
            new Handler(Looper.getMainLooper()).post(
                wrapper::invoke
            );
        } else {
            wrapper.invoke();
        }
    }

    /**
     * Runs the action only off the main thread. On the main thread, or when it throws an
     * Exception, this returns null.
     */
    public static Object runOffMain(kotlin.jvm.functions.Function0 action) {
        Object result;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
            try {
                result = action.invoke();
            } catch (Exception e) {
                result = null;
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Searches the first size elements, which must be sorted ascending. It returns the index of a
     * match, else ~insertionPoint, e.g. 5 in [1,3,7] gives ~2 = -3.
     */
    public static final int binarySearch(int size, int value, int[] array) {
        int low = 0;
        int high = size - 1;

        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even when low + high overflows int.
            int mid = (low + high) >>> 1;
            int midVal = array[mid];

            if (midVal < value) {
                low = mid + 1;
            } else if (midVal <= value) {
                return mid;
            } else {
                high = mid - 1;
            }
        }

        return ~low;
    }

    public void setRadius(o.a_2 delegate, float radius) {
        CardView$a impl = (CardView$a) delegate;
        o.b_2 drawable = (o.b_2) impl.a;
        boolean useCompat = impl.this$0.getUseCompatPadding();
        boolean preventOverlap = impl.this$0.getPreventCornerOverlap();

        // The drawable is updated and redrawn only when the radius or either card setting changed;
        // padding is always recomputed.
        if (radius != drawable.e || drawable.f != useCompat || drawable.g != preventOverlap) {
            drawable.e = radius;
            drawable.f = useCompat;
            drawable.g = preventOverlap;
            drawable.c(null);
            drawable.invalidateSelf();
        }

        updatePadding(impl);
    }

    public void updatePadding(o.a_2 delegate) {
        CardView$a impl = (CardView$a) delegate;
        // Without compat padding the content gets no inset at all.
        if (!impl.this$0.getUseCompatPadding()) {
            impl.a(0, 0, 0, 0);
            return;
        }

        Drawable drawable = impl.a;
        float radius = ((o.b_2) drawable).e;
        float maxRadius = ((o.b_2) drawable).a;

        // Horizontal padding is the radius, plus (1 - o.c_2.a) * maxRadius when corner overlap is
        // prevented. For radius 4 without overlap prevention: horizontal ceil(4) = 4, vertical
        // ceil(4 * 1.5) = 6.
        float horizontalPadding = impl.this$0.getPreventCornerOverlap()
            ? (float) (radius + (1.0 - o.c_2.a) * maxRadius)
            : radius;

        int paddingH = (int) Math.ceil(horizontalPadding);

        boolean preventOverlap = impl.this$0.getPreventCornerOverlap();
        float verticalPadding = radius * 1.5f;
        int paddingV = (int) Math.ceil(preventOverlap
            ? (float) (verticalPadding + (1.0 - o.c_2.a) * maxRadius)
            : verticalPadding);

        impl.a(paddingH, paddingV, paddingH, paddingV);
    }

    /** runOnMain under the name the PIN step launches the PIN entry by (flag 2: always post). */
    public static void runOnUi(int flags, kotlin.jvm.functions.Function0 action) {
        runOnMain(flags, action);
    }

    /** runOnMain under the name the work runner calls it: flag 2 always posts to the main looper. */
    public static void post(int flags, kotlin.jvm.functions.Function0 action) {
        runOnMain(flags, action);
    }

    /** Runs block holding the monitor of lock, returning its result. */
    public static <T> T locked(Object lock, kotlin.jvm.functions.Function0<? extends T> block) {
        synchronized (lock) {
            return block.invoke();
        }
    }
}
