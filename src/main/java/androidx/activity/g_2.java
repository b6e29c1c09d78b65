package androidx.activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * R8 outline class filed under androidx.activity (no public library counterpart): a is the
 * activity-scoped view-model creation extras of a fragment, b joins four values into one string.
 */
public final class g_2 {
    private g_2() {
    }

    public static CreationExtras a(Fragment fragment, String expression) {
        CreationExtras extras = fragment.requireActivity().getDefaultViewModelCreationExtras();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(extras, expression);
        return extras;
    }

    public static String b(Object first, Object second, Object third, Object fourth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).toString();
    }
}
