package confirm

import android.view.View
import androidx.viewbinding.ViewBinding
import base.BaseFragment

/**
 * BaseFragment whose screens hand their freshly bound views over with binding.createView() in
 * onCreateView.
 */
abstract class BindingFragment<VB : ViewBinding> : BaseFragment<VB>() {

    /**
     * Keeps this binding as the fragment's binding and returns its root (attachBinding).
     */
    protected fun VB.createView(): View = attachBinding(this)
}
