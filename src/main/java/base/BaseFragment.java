package base;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fragment that holds its view binding from onCreateView (attachBinding) until onDestroyView.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {
    public VB binding;

    /**
     * Keeps the binding and returns its root, for onCreateView to return.
     */
    public final View attachBinding(VB binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * Valid between onCreateView and onDestroyView.
     */
    public final VB getBinding() {
        VB binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    /**
     * attachBinding under the name most screens use.
     */
    public final View attachViewBinding(VB binding) {
        return attachBinding(binding);
    }

    /**
     * attachBinding under another name other screens use.
     */
    public final View bindView(VB binding) {
        return attachBinding(binding);
    }

    /**
     * getBinding under the name most screens use (Kotlin: viewBinding).
     */
    public final VB getViewBinding() {
        return getBinding();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is gone, so its binding is dropped with it.
        this.binding = null;
    }

    /**
     * attachBinding under the name the screens' onCreateView calls.
     */
    public final View bind(VB binding) {
        return attachBinding(binding);
    }
}
