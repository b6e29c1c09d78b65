package favorites;

import io.renbeza.ui.main.favorites.FavoritesFragment;

/**
 * Contract the fragment component must meet to inject a FavoritesFragment.
 */
public interface FavoritesFragmentInjector {
  void inject(FavoritesFragment fragment);
}
