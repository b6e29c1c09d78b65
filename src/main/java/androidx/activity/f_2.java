package androidx.activity;

/**
 * R8 outline class filed under androidx.activity (no public library counterpart): b joins three
 * values into one string, as the StringBuilder chain it was outlined from (null appends "null").
 */
public final class f_2 {
    private f_2() {
    }

    /**
     * The activity's view model store, for activityViewModels(); msg names the expression in the
     * null check.
     */
    public static androidx.lifecycle.ViewModelStore a(androidx.fragment.app.Fragment fragment, String msg) {
        androidx.lifecycle.ViewModelStore store = fragment.requireActivity().getViewModelStore();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(store, msg);
        return store;
    }

    public static String b(Object first, Object second, Object third) {
        return new StringBuilder().append(first).append(second).append(third).toString();
    }
}
