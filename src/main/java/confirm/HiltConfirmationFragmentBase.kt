package confirm

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import io.renbeza.ui.transaction.confirmation.ConfirmationFragment

/**
 * Same component, context and injection handling as the other Hilt fragment bases
 * (favorites.HiltViewBindingFavoritesFragment), for ConfirmationFragment.
 */
abstract class HiltConfirmationFragmentBase<VB : ViewBinding> : BindingFragment<VB>(), GeneratedComponentManager<Any> {

    @Volatile
    var componentManager: FragmentComponentManager? = null
    val componentLock = Any()
    var injected = false

    var contextWrapper: ContextWrapper? = null
    var hasParentContext = false

    /**
     * Holds on first attach (no wrapper yet) or when re-attached to the same activity.
     */
    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContextWrapper()
        inject()
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        inject()
    }

    /**
     * Both onAttach overloads reach here; the flag keeps injection to one run.
     */
    private fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as ConfirmationFragmentInjector).injectConfirmationFragment(this as ConfirmationFragment)
        }
    }

    /**
     * Double-checked locking: the manager is created at most once even if threads race.
     */
    final override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    fun ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Null before attach unless the flag recorded with the wrapper is set; otherwise the wrapper.
     */
    final override fun getContext(): Context? {
        if (super.getContext() == null && !hasParentContext) {
            return null
        }
        ensureContextWrapper()
        return contextWrapper
    }

    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = app.viewmodel.hilt.ViewModelFactories.createFromFragment(this, super.defaultViewModelProviderFactory)

    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Inflated views get a context wrapper that refers to this fragment.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
    }
}
