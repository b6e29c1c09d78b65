package failure.ui;

/**
 * Contract the fragment component must meet to inject a ResultFragment.
 */
public interface ResultFragmentInjector {
  void inject(ResultFragment fragment);
}
