package androidx.activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * R8 outline class filed under androidx.activity (no public library counterpart): b joins four
 * values into one string, as the StringBuilder chain it was outlined from (null appends "null");
 * a reads the hosting activity's default view-model creation extras, checked non-null under the
 * Kotlin expression text given.
 */
public final class g_2 {
    private g_2() {
    }

    public static String b(Object first, Object second, Object third, Object fourth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).toString();
    }

    public static CreationExtras a(Fragment fragment, String expression) {
        CreationExtras extras = fragment.requireActivity().getDefaultViewModelCreationExtras();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(extras, expression);
        return extras;
    }
}
