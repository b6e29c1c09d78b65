package androidx.activity;

/**
 * R8 outline class filed under androidx.activity (no public library counterpart): a gives the
 * hosting activity's default view model factory, for activityViewModels().
 */
public final class h_2 {
    private h_2() {
    }

    /**
     * msg names the expression in the null check.
     */
    public static androidx.lifecycle.ViewModelProvider.Factory a(androidx.fragment.app.Fragment fragment, String msg) {
        androidx.lifecycle.ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(factory, msg);
        return factory;
    }

    /**
     * R8 string outline: builder, then a and b appended, as text.
     */
    public static String b(StringBuilder builder, Object a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }
}
