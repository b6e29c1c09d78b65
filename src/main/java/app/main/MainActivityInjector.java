/*
 * Receives the main activity for member injection.
 */
package app.main;

import io.renbeza.ui.main.MainActivity;

public interface MainActivityInjector {

    void inject(MainActivity activity);

}
