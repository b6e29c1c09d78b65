/*
 * Runs a biometric or device-credential check for a fragment activity and reports the outcome
 * through AuthCallback. setProgress fills the prompt's title and description from string resources
 * and must run before openScreen, which throws unless the title is non-empty. openScreen validates
 * the authenticator combination, finds or adds the library's BiometricFragment, and hands it the
 * prompt info and an optional crypto object. It then shows the system prompt, or launches the
 * confirm-credential screen when the can-authenticate check returns non-zero. The last prompt is
 * kept in a field so reset can cancel it through the same fragment.
 */
package app.di;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;
import android.text.TextUtils;
import android.util.Log;

import androidx.biometric.BiometricPrompt;
import androidx.biometric.R;
import androidx.biometric.BiometricAccess.KeyguardUtils;
import androidx.biometric.BiometricAccess.PackageUtils;
import androidx.biometric.BiometricAccess.CryptoObjectUtils;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.concurrent.Executor;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/** Shows a biometric or device-credential prompt and reports whether it succeeded. */
public final class BiometricAuthenticator implements app.common.NavigationHandler {
  /**
   * Application context, used only to resolve string resources in setProgress.
   */
  public final Context context;
  public BiometricPrompt prompt;

  /**
   * Holds title (a), description (b) and allowed authenticators (c). Every openScreen call shares
   * it, so setProgress changes all later prompts.
   */
  public androidx.biometric.BiometricAccess.PromptBuilder promptInfo;

  public BiometricAuthenticator(Application application) {
    super();
    context = application;

    androidx.biometric.BiometricAccess.PromptBuilder builder = new androidx.biometric.BiometricAccess.PromptBuilder();
    // BIOMETRIC_WEAK | DEVICE_CREDENTIAL
    builder.c = 33023;
    this.promptInfo = builder;
  }

  @Override
  public final void openScreen(androidx.fragment.app.FragmentActivity fragmentActivity, app.ui.locale.TransactionCloseHandler resultCallback) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
    Object ignored = androidx.core.content.ContextCompat.class;
    int sdk = Build.VERSION.SDK_INT;
    Executor executor;
    // From API 28 the executor comes from androidx.core.content.ContextCompat.f_2; before that, callbacks go through a Handler
    // on the activity's main looper.
    if (sdk >= 28) {
      executor = androidx.core.content.ContextCompat.getMainExecutor(fragmentActivity);
    } else {
      Looper mainLooper = fragmentActivity.getMainLooper();
      Handler handler = new Handler(mainLooper);
      executor = androidx.core.os.ExecutorCompat.create(handler);
    }
    // The callback runs on the executor chosen above, which is bound to the main thread on every
    // API level.
    AuthCallback callback = new AuthCallback(resultCallback);
    BiometricPrompt biometricPrompt = new BiometricPrompt(fragmentActivity, executor, callback);
    androidx.biometric.BiometricAccess.PromptBuilder builder = promptInfo;
    // setProgress is the only place in this class that sets the title, so openScreen throws
    // IllegalArgumentException if it runs first.
    if (TextUtils.isEmpty(builder.a)) {
      throw new IllegalArgumentException("Title must be set and non-empty.");
    }
    // The message labels known combinations: the constructor's 33023 prints as BIOMETRIC_WEAK |
    // DEVICE_CREDENTIAL, and any other value falls back to its decimal form.
    if (!androidx.biometric.BiometricAccess.isSupportedCombination(builder.c)) {
      StringBuilder message =
          new StringBuilder("Authenticator combination is unsupported on API ").append(sdk).append(": ");
      int combination = builder.c;
      String text = message.append(combination != 15
          ? combination != 255
          ? combination != 32768
          ? combination != 32783 ? combination != 33023 ? String.valueOf(combination) : "BIOMETRIC_WEAK | DEVICE_CREDENTIAL"
          : "BIOMETRIC_STRONG | DEVICE_CREDENTIAL" : "DEVICE_CREDENTIAL" : "BIOMETRIC_WEAK"
          : "BIOMETRIC_STRONG").toString();
      throw new IllegalArgumentException(text);
    }
    int authenticators = builder.c;
    boolean credentialAllowed;
    // A combination of zero counts as not allowing device credential, without consulting the
    // helper.
    if (authenticators != 0) {
      credentialAllowed = androidx.biometric.BiometricAccess.isDeviceCredentialAllowed(authenticators);
    } else {
      credentialAllowed = false;
    }
    String fallbackDescription = null;
    // No negative button text is ever supplied, so the prompt is accepted only when the
    // authenticators allow device credential; otherwise this throws IllegalArgumentException.
    if (TextUtils.isEmpty(null) && !credentialAllowed) {
      throw new IllegalArgumentException("Negative text must be set and non-empty.");
    }
    if (!TextUtils.isEmpty(null) && credentialAllowed) {
      throw new IllegalArgumentException(
          "Negative text must not be set if device credential authentication is allowed.");
    }
    CharSequence title = builder.a;
    CharSequence description = builder.b;
    int allowedAuthenticators = builder.c;
    BiometricPrompt.PromptInfo info = androidx.biometric.BiometricAccess.promptInfo(title, description, allowedAuthenticators);
    // The prompt's client fragment manager; when it is null, nothing is shown and only an error is
    // logged.
    androidx.fragment.app.FragmentManager clientManager = androidx.biometric.BiometricAccess.fragmentManager(biometricPrompt);
    String error;
    if (clientManager == null) {
      error = "Unable to start authentication. Client fragment manager was null.";
      Log.e("BiometricPromptCompat", error);
    } else if (!clientManager.isStateSaved()) {
      androidx.fragment.app.FragmentManager fragmentManager = androidx.biometric.BiometricAccess.fragmentManager(biometricPrompt);
      androidx.biometric.BiometricFragment fragment =
          (androidx.biometric.BiometricFragment) fragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment");
      // The tag lookup reuses a fragment left by an earlier prompt on this activity; a new one is
      // added only when none exists.
      if (fragment == null) {
        fragment = new androidx.biometric.BiometricFragment();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(fragment, "androidx.biometric.BiometricFragment");
        transaction.commitAllowingStateLoss();
        // Runs the add synchronously so the new fragment is attached and getActivity below returns
        // its host.
        fragmentManager.executePendingTransactions();
      }
      androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
      if (activity == null) {
        Log.e("BiometricFragment", "Not launching prompt. Client activity was null.");
      } else {
        androidx.biometric.BiometricViewModel viewModel = androidx.biometric.BiometricAccess.viewModel(fragment);
        androidx.biometric.BiometricAccess.setPromptInfo(viewModel, info);
        BiometricPrompt.CryptoObject cryptoObject;
        // Older platforms need a crypto object to allow strong-biometric-only prompts
        if (sdk < 30 && (allowedAuthenticators == 0 ? 255 : allowedAuthenticators) == 15) {
          try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // Generates an AES key under the alias androidxBiometric in the Android keystore and
            // initializes a CBC cipher in encrypt mode with it. Any failure logs a warning and
            // continues with no crypto object.
            KeyGenParameterSpec.Builder specBuilder = CryptoObjectUtils.b("androidxBiometric", 3);
            CryptoObjectUtils.d(specBuilder);
            CryptoObjectUtils.e(specBuilder);
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            CryptoObjectUtils.c(keyGenerator, CryptoObjectUtils.a(specBuilder));
            keyGenerator.generateKey();
            SecretKey key = (SecretKey) keyStore.getKey("androidxBiometric", null);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(1, key);
            cryptoObject = new BiometricPrompt.CryptoObject(cipher);
          } catch (NoSuchPaddingException | NoSuchAlgorithmException | CertificateException | KeyStoreException
              | InvalidKeyException | InvalidAlgorithmParameterException | UnrecoverableKeyException
              | IOException | NoSuchProviderException e) {
            Log.w("CryptoObjectUtils", "Failed to create fake crypto object.", e);
            cryptoObject = null;
          }
        } else {
          cryptoObject = null;
        }
        androidx.biometric.BiometricAccess.setCryptoObject(viewModel, cryptoObject);
        // The override label is the localized device-credential text only when the fragment
        // manages the credential button; otherwise null is passed.
        if (androidx.biometric.BiometricAccess.isManagingDeviceCredentialButton(fragment)) {
          fallbackDescription = fragment.getString(R.string.confirm_device_credential_password);
        }
        androidx.biometric.BiometricAccess.setNegativeButtonTextOverride(fragment, fallbackDescription);
        if (androidx.biometric.BiometricAccess.isManagingDeviceCredentialButton(fragment)) {
          androidx.biometric.BiometricAccess.Injector injector = new androidx.biometric.BiometricAccess.Injector(activity);
          androidx.biometric.BiometricManager biometricManager = androidx.biometric.BiometricManager.from(activity);
          int status;
          // Works out whether the device can authenticate with combination 255 (labelled
          // BIOMETRIC_WEAK above). Below API 30 this uses keyguard, platform-manager or
          // fingerprint checks depending on the API level; from API 30 it asks the platform
          // manager directly. Zero means it can.
          if (sdk < 30) {
            if (!androidx.biometric.BiometricAccess.isSupportedCombination(255)) {
              status = -2;
            } else if (KeyguardUtils.a(injector.a) != null) {
              if (androidx.biometric.BiometricAccess.isDeviceCredentialAllowed(255)) {
                KeyguardManager keyguardManager = KeyguardUtils.a(injector.a);
                if (keyguardManager == null || !KeyguardUtils.b(keyguardManager)) {
                  status = 11;
                } else {
                  status = 0;
                }
              } else if (sdk == 29) {
                // On API 29 the platform manager answers; a null manager is logged and treated as
                // status 1.
                BiometricManager platformManager = androidx.biometric.BiometricAccess.platformManager(biometricManager);
                if (platformManager == null) {
                  Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.");
                  status = 1;
                } else {
                  status = androidx.biometric.BiometricAccess.canAuthenticate(platformManager);
                }
              } else if (sdk != 28) {
                status = androidx.biometric.BiometricAccess.canAuthenticateWithFingerprint(biometricManager);
              } else {
                // On API 28 a package manager must exist and the package check must pass before
                // fingerprint and keyguard are consulted; otherwise status is 12.
                Context injectorContext = injector.a;
                if (!(injectorContext != null && injectorContext.getPackageManager() != null
                    && PackageUtils.a(injectorContext.getPackageManager()))) {
                  status = 12;
                } else {
                  KeyguardManager keyguardManager = KeyguardUtils.a(injector.a);
                  if (keyguardManager == null || !KeyguardUtils.b(keyguardManager)) {
                    status = androidx.biometric.BiometricAccess.canAuthenticateWithFingerprint(biometricManager);
                  } else if (androidx.biometric.BiometricAccess.canAuthenticateWithFingerprint(biometricManager) != 0) {
                    status = -1;
                  } else {
                    status = 0;
                  }
                }
              }
            } else {
              status = 12;
            }
          } else {
            BiometricManager platformManager = androidx.biometric.BiometricAccess.platformManager(biometricManager);
            if (platformManager != null) {
              status = androidx.biometric.BiometricAccess.canAuthenticate(platformManager, 255);
            } else {
              Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.");
              status = 1;
            }
          }
          // Any non-zero status sends the user to the confirm-credential screen instead of the
          // prompt. It marks the fragment as awaiting that result, keeps the prompt for reset and
          // returns early.
          if (status != 0) {
            androidx.biometric.BiometricAccess.setAwaitingResult(fragment, true);
            androidx.biometric.BiometricAccess.launchConfirmCredentialActivity(fragment);
            this.prompt = biometricPrompt;
            return;
          }
        }
        // When the fragment asks for a delay, the prompt is posted 600 ms later instead of shown
        // at once.
        if (androidx.biometric.BiometricAccess.isDelayingPrompt(fragment)) {
          androidx.biometric.BiometricAccess.postShowPrompt(fragment, 600L);
        } else {
          androidx.biometric.BiometricAccess.showPromptForAuthentication(fragment);
        }
      }
    } else {
      error = "Unable to start authentication. Called after onSaveInstanceState().";
      Log.e("BiometricPromptCompat", error);
    }
    // Stored even when nothing was shown, so a later reset still finds the prompt and only logs if
    // its fragment is missing.
    this.prompt = biometricPrompt;
  }

  /**
   * Resolves both ids to strings at once, so a later locale change is not reflected until this
   * runs again.
   */
  @Override
  public final void setProgress(int heading, int description) {
    androidx.biometric.BiometricAccess.PromptBuilder builder = promptInfo;
    builder.a = context.getString(heading);
    builder.b = context.getString(description);
  }

  @Override
  public final void reset() {
    // Does nothing if openScreen never ran; otherwise it cancels through the fragment found by the
    // same tag that openScreen used.
    BiometricPrompt biometricPrompt = prompt;
    if (biometricPrompt != null) {
      androidx.biometric.BiometricFragment fragment = null;
      androidx.fragment.app.FragmentManager fm = androidx.biometric.BiometricAccess.fragmentManager(biometricPrompt);
      if (fm == null) {
        Log.e(
            "BiometricPromptCompat",
            "Unable to start authentication. Client fragment manager was null.");

      } else {
        fragment =
            (androidx.biometric.BiometricFragment) fm.findFragmentByTag("androidx.biometric.BiometricFragment");
        if (fragment != null) {
          androidx.biometric.BiometricAccess.cancelAuthentication(fragment, 3);

        } else {
          Log.e(
              "BiometricPromptCompat",
              "Unable to cancel authentication. BiometricFragment not found.");
        }
      }
    }
  }
}
