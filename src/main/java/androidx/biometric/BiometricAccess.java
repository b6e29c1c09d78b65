/*
 * Lets app code outside androidx.biometric reach the library's package-private and private
 * members. Living in the library's package, most methods are one-line forwards to package-private
 * fields and methods. Private members go through the field and invoke helpers, which look up the
 * member by name on each call. If the member is absent, those helpers fail with an
 * IllegalStateException that names it. The nested classes group the keyguard, fingerprint-feature
 * and keystore key-spec calls the status check and key setup use.
 */
package androidx.biometric;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import androidx.fragment.app.FragmentManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;

import javax.crypto.KeyGenerator;

/**
 * Public door to the androidx.biometric (1.1.0) internals that app.di.BiometricAuthenticator reaches: it carries an
 * inlined copy of BiometricPrompt.authenticate and needs the package-private fragment, view-model and utility members.
 * Private library members are reached by reflection on their real names.
 */
public final class BiometricAccess {
  private BiometricAccess() {
  }

  /** The prompt-info builder whose fields the authenticator reads back: title a, description b, authenticators c. */
  public static final class PromptBuilder {
    public CharSequence a;
    public CharSequence b;
    public int c;
  }

  /** The library's default injector state the status check reads: the context. */
  public static final class Injector {
    public final Context a;

    public Injector(Context context) {
      // Keeps the application context when the given context has one, and falls back to the given
      // context when getApplicationContext returns null.
      this.a = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
  }

  public static final class KeyguardUtils {
    public static KeyguardManager a(Context context) {
      return androidx.biometric.KeyguardUtils.getKeyguardManager(context);
    }

    public static boolean b(KeyguardManager keyguardManager) {
      // True when the device has a PIN, pattern or password set.
      return keyguardManager.isDeviceSecure();
    }
  }

  public static final class PackageUtils {
    public static boolean a(PackageManager packageManager) {
      return packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
    }
  }

  public static final class CryptoObjectUtils {
    public static KeyGenParameterSpec a(KeyGenParameterSpec.Builder builder) {
      return builder.build();
    }

    /**
     * purposes is a bitmask of KeyProperties.PURPOSE_* flags, for example PURPOSE_ENCRYPT |
     * PURPOSE_DECRYPT.
     */
    public static KeyGenParameterSpec.Builder b(String keyName, int purposes) {
      return new KeyGenParameterSpec.Builder(keyName, purposes);
    }

    public static void c(KeyGenerator keyGenerator, KeyGenParameterSpec spec) throws InvalidAlgorithmParameterException {
      // The keystore rejects a spec it cannot honour here with InvalidAlgorithmParameterException,
      // which is passed on to the caller.
      keyGenerator.init(spec);
    }

    public static void d(KeyGenParameterSpec.Builder builder) {
      // A keystore key is bound to the block modes and paddings in its spec, so the cipher that
      // later uses it must ask for CBC with PKCS7 padding as set here and in e.
      builder.setBlockModes(KeyProperties.BLOCK_MODE_CBC);
    }

    public static void e(KeyGenParameterSpec.Builder builder) {
      builder.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
    }
  }

  public static boolean isSupportedCombination(int authenticators) {
    return AuthenticatorUtils.isSupportedCombination(authenticators);
  }

  public static boolean isDeviceCredentialAllowed(int authenticators) {
    return AuthenticatorUtils.isDeviceCredentialAllowed(authenticators);
  }

  public static BiometricPrompt.PromptInfo promptInfo(CharSequence title, CharSequence description, int authenticators) {
    // Passes title, no subtitle, description, no negative-button text, confirmation required and
    // the device-credential flag off, so only authenticators chooses what may be used.
    return new BiometricPrompt.PromptInfo(title, null, description, null, true, false, authenticators);
  }

  public static FragmentManager fragmentManager(BiometricPrompt prompt) {
    // mClientFragmentManager is private, so it is read reflectively; null comes back if the prompt
    // was built without a fragment manager.
    return (FragmentManager) field(BiometricPrompt.class, "mClientFragmentManager", prompt);
  }

  public static BiometricViewModel viewModel(BiometricFragment fragment) {
    return fragment.mViewModel;
  }

  public static void setPromptInfo(BiometricViewModel viewModel, BiometricPrompt.PromptInfo info) {
    viewModel.setPromptInfo(info);
  }

  public static void setCryptoObject(BiometricViewModel viewModel, BiometricPrompt.CryptoObject cryptoObject) {
    viewModel.setCryptoObject(cryptoObject);
  }

  public static void setNegativeButtonTextOverride(BiometricFragment fragment, CharSequence text) {
    fragment.mViewModel.setNegativeButtonTextOverride(text);
  }

  public static void setAwaitingResult(BiometricFragment fragment, boolean awaiting) {
    fragment.mViewModel.setAwaitingResult(awaiting);
  }

  public static boolean isDelayingPrompt(BiometricFragment fragment) {
    return fragment.mViewModel.isDelayingPrompt();
  }

  public static boolean isManagingDeviceCredentialButton(BiometricFragment fragment) {
    return fragment.isManagingDeviceCredentialButton();
  }

  public static void launchConfirmCredentialActivity(BiometricFragment fragment) {
    // The method is private; a RuntimeException it throws reaches the caller unwrapped through
    // invoke.
    invoke(BiometricFragment.class, "launchConfirmCredentialActivity", fragment);
  }

  /** Shows the prompt after the library's 600 ms delay, on the fragment's handler. */
  public static boolean postShowPrompt(BiometricFragment fragment, long delayMillis) {
    // Only a weak reference goes into the posted task, so a pending show does not keep a destroyed
    // fragment alive; if it has been collected when the delay ends, nothing is shown.
    final java.lang.ref.WeakReference<BiometricFragment> fragmentRef = new java.lang.ref.WeakReference<>(fragment);
    // The delay comes from the caller. postDelayed returns false when the handler's looper is
    // exiting, and then the prompt is never shown.
    return fragment.mHandler.postDelayed(() -> {
      BiometricFragment target = fragmentRef.get();
      if (target != null) {
        target.showPromptForAuthentication();
      }
    }, delayMillis);
  }

  public static void showPromptForAuthentication(BiometricFragment fragment) {
    fragment.showPromptForAuthentication();
  }

  public static void cancelAuthentication(BiometricFragment fragment, int canceledFrom) {
    fragment.cancelAuthentication(canceledFrom);
  }

  /** The platform BiometricManager (API 29+) the compat manager wraps, or null. */
  public static android.hardware.biometrics.BiometricManager platformManager(BiometricManager manager) {
    return (android.hardware.biometrics.BiometricManager) field(BiometricManager.class, "mBiometricManager", manager);
  }

  public static int canAuthenticate(android.hardware.biometrics.BiometricManager platformManager) {
    // The no-argument platform check, available from API 29.
    return platformManager.canAuthenticate();
  }

  public static int canAuthenticate(android.hardware.biometrics.BiometricManager platformManager, int authenticators) {
    // The platform check with an authenticator mask, available from API 30.
    return platformManager.canAuthenticate(authenticators);
  }

  public static int canAuthenticateWithFingerprint(BiometricManager manager) {
    return (Integer) invoke(BiometricManager.class, "canAuthenticateWithFingerprint", manager);
  }

  private static Object field(Class<?> owner, String name, Object target) {
    try {
      Field field = owner.getDeclaredField(name);
      // Needed because the library fields read here are private.
      field.setAccessible(true);
      return field.get(target);
    } catch (NoSuchFieldException | IllegalAccessException e) {
      // Both lookup and access failures become one unchecked exception, so callers need no
      // reflective exception handling.
      throw new IllegalStateException("androidx.biometric has no " + owner.getSimpleName() + "." + name, e);
    }
  }

  private static Object invoke(Class<?> owner, String name, Object target) {
    try {
      Method method = owner.getDeclaredMethod(name);
      method.setAccessible(true);
      // A static method would ignore target, but every method named here is an instance method of
      // target.
      return method.invoke(target);
    } catch (NoSuchMethodException | IllegalAccessException e) {
      throw new IllegalStateException("androidx.biometric has no " + owner.getSimpleName() + "." + name + "()", e);
    } catch (InvocationTargetException e) {
      Throwable cause = e.getCause();
      // Runtime exceptions thrown inside the invoked method are rethrown as they are, so callers
      // see the library's own exception type.
      if (cause instanceof RuntimeException) {
        throw (RuntimeException) cause;
      }
      // Checked exceptions and errors from the invoked method are wrapped, because this helper
      // declares no checked exceptions.
      throw new IllegalStateException(cause);
    }
  }
}
