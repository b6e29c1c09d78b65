package app.di;

import androidx.biometric.BiometricPrompt;

/** Forwards the outcome of a biometric prompt as a boolean result. */
public final class AuthCallback extends BiometricPrompt.a_2 {
  public final dh.l_2<Boolean, tg.o_2> resultCallback;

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
    eh.Intrinsics.checkNotNullParameter(result, "result");
    resultCallback.T(Boolean.TRUE);
  }

  /**
   * Any error reports false, whatever its text says.
   */
  @Override
  public final void a(CharSequence errString) {
    eh.Intrinsics.checkNotNullParameter(errString, "errString");
    resultCallback.T(Boolean.FALSE);
  }
}
