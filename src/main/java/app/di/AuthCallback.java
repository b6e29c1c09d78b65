package app.di;

import androidx.biometric.BiometricPrompt;

/** Forwards the outcome of a biometric prompt as a boolean result. */
public final class AuthCallback extends BiometricPrompt.a_2 {
  public final kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> resultCallback;

  public AuthCallback(app.ui.locale.AuthResultHandler resultCallback) {
super();
this.resultCallback = resultCallback;
}

  /**
   * Any successful authentication reports true; the result object is only null-checked and never
   * read.
   */
  @Override
  public final void b(BiometricPrompt.b_2 result) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "result");
    resultCallback.T(Boolean.TRUE);
  }

  /**
   * Any error reports false, whatever its text says.
   */
  @Override
  public final void a(CharSequence errString) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errString, "errString");
    resultCallback.T(Boolean.FALSE);
  }
}
