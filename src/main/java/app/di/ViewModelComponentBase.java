/*
 * Abstract generated-component type that joins Hilt entry points for the fragment getContext flag
 * and the retained-component builder with ApplicationInjector's application injection.
 */
package app.di;

public abstract class ViewModelComponentBase implements dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, ApplicationInjector {
}
