/*
 * Abstract Hilt ViewModelComponent type that also serves as the entry point for the delegating
 * ViewModel factory.
 */
package app.di;

public abstract class FragmentComponentBase implements app.viewmodel.hilt.DelegatingViewModelFactory.FactoryEntryPoint, dagger.hilt.android.components.ViewModelComponent, dagger.hilt.internal.GeneratedComponent {
}
