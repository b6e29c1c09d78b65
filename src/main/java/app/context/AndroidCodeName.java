/*
 * Works out the code name of the running Android release by reflection. It scans the public fields
 * of Build.VERSION_CODES and keeps the int constants whose value equals Build.VERSION.SDK_INT. It
 * returns the name of the last match, or "N/A" when none matches. ClientInfo uses the shared
 * INSTANCE as the initializer of its androidVersionName lazy.
 */
package app.context;

import android.os.Build;

import java.lang.reflect.Field;
import java.util.ArrayList;

public final class AndroidCodeName extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public static final AndroidCodeName INSTANCE = new AndroidCodeName();

    public AndroidCodeName() {
        super(0);
    }

    @Override
    public final Object invoke() {
        try {
            Field[] fields = Build.VERSION_CODES.class.getFields();
            ArrayList list = new ArrayList<>();
            // The object passed to getInt is ignored, because VERSION_CODES constants are static
            // fields and reflection reads the class value directly.
            for (Field field : fields) {
                // Collects every VERSION_CODES constant equal to the running API level (int fields
                // only: the Robolectric host adds an Object field to the class).
                if (field.getType() == int.class && (field.getInt(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Build.VERSION_CODES.class)) == Build.VERSION.SDK_INT ? 1 : 0) != 0) {
                    list.add(field);
                }
            }
            // "N/A" is the result when no constant matches, for example on a release newer than
            // the VERSION_CODES class the app was built against.
            String name = "N/A";
            // When several constants share one level, name is overwritten on each pass, so the
            // last one in getFields order wins; reflection does not specify that order.
            for (Field field : (ArrayList<Field>) list) {
                name = field.getName();
            }
            return name;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Throws any Throwable without wrapping it, checked or not, because the cast to T is erased at
     * run time. It never returns; callers write "throw rethrow(x)" only to satisfy the compiler's
     * flow analysis.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
