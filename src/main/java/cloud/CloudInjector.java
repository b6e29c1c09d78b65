/*
 * Declares the single hook that InjectableFragment calls on its component to run injection.
 */
package cloud;

public interface CloudInjector {
  void injectCloudFragment();
}
