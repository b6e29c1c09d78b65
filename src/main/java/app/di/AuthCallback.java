/*
 * Adapts biometric prompt callbacks to a one-argument function, passing true when authentication
 * succeeds and false when it ends in an error.
 */
package app.di;

import androidx.biometric.BiometricPrompt;

/** Forwards the outcome of a biometric prompt as a boolean result. */
public final class AuthCallback extends BiometricPrompt.AuthenticationCallback {
  public final kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> resultCallback;

  public AuthCallback(kotlin.jvm.functions.Function1 resultCallback) {
super();
this.resultCallback = resultCallback;
}

  @Override
  public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "result");
    resultCallback.invoke(Boolean.TRUE);
  }

  /**
   * onAuthenticationFailed is not overridden, so a rejected attempt that lets the prompt continue
   * reports nothing; only an error delivers false.
   */
  @Override
  public final void onAuthenticationError(int errorCode, CharSequence errString) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errString, "errString");
    resultCallback.invoke(Boolean.FALSE);
  }
}
