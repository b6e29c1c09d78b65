package app.di;

/**
 * Declares no members and only lists the interfaces the fragment component implements.
 */
public abstract class FragmentComponentBase implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.a_2, dagger.hilt.internal.GeneratedComponent {
}
