package app.di;

/**
 * Declares no members and only lists the interfaces the fragment component implements.
 */
public abstract class FragmentComponentBase implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.internal.GeneratedComponent {
    /** The view-model providers of this scope under their class names. */
    public abstract com.google.common.collect.ImmutableMap getHiltViewModelMap();
}
