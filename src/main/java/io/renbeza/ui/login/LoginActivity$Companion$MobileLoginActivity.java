/*
 * Final subclass of LoginActivity that adds no members and inherits all its behavior.
 */
package io.renbeza.ui.login;

public final class LoginActivity$Companion$MobileLoginActivity extends LoginActivity {}
