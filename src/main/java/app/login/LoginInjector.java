/*
 * Injection entry point that the generated component exposes for LoginActivity.
 */
package app.login;

import io.renbeza.ui.login.LoginActivity;

public interface LoginInjector {
    void inject2(LoginActivity loginActivity);
}
