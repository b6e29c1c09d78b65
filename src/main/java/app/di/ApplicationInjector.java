/*
 * Declares one method that takes the application instance for injection; ViewModelComponentBase
 * extends this interface, so its concrete subclass supplies the body.
 */
package app.di;

import io.renbeza.app.RenbezaApplication;

public interface ApplicationInjector {
    void injectRenbezaApplication(RenbezaApplication app);
}
