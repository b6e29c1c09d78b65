/*
 * Single-method callback that ActivityContextListener invokes once per activity.
 */
package app.ui.base;

public interface ActivityInjector {
   void inject3();
}
