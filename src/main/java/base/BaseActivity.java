package base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Activity that shows one view binding. The screen inflates its binding in onCreate and hands it
 * to setViewBinding, which makes the binding's root the content view.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {
    private VB viewBinding;

    public final VB getViewBinding() {
        VB binding = this.viewBinding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        throw null;
    }

    public final void setViewBinding(VB binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.viewBinding = binding;
        setContentView(binding.getRoot());
    }
}
