/*
 * Java side of a native SAM library. A static block loads the library and sets
 * LIBRARY_LOAD_FAILED, and start returns INIT_ERROR while that flag is set. The worker-thread
 * calls throw on the main thread; start catches that and reports INVALID_STARTUP instead. start
 * hands the native code the NativeCallbacks instance, whose three methods post every session,
 * token and state event onto the supplied background handler, so their SamSession updates all run
 * on that one thread. Native ints become Status and SamState values by ordinal, so both enums must
 * keep the native order.
 */
package io.renbeza.sam;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;


import app.core.SafeHandler;

import kotlin.jvm.internal.Intrinsics;

import logbridge.AppLogger;

import records.LogRecord;

import app.log.RichLogger;
import richlog.RichRecord;

import app.sam.OkStatus;
import app.sam.SamDiagnostics;
import app.sam.SamErrorCode;
import app.sam.SamSession;
import app.sam.SamStatus;

import app.cache.CacheManager;
import app.cache.CacheOps;

import app.sam.TokenVerifier;

import kotlin.text.StringsKt;

import java.security.KeyPairGenerator;
import java.security.ProviderException;
import java.security.spec.AlgorithmParameterSpec;

public final class Client {

  /**
   * Set by the static block; start checks it before any native call.
   */
  public static boolean LIBRARY_LOAD_FAILED = false;
  /**
   * Application context, so keeping it here does not hold on to an Activity.
   */
  public final Context         context;
  private final DiagnosticsCallbacks diagnostics;
  /**
   * Background handler that runs each callback from NativeCallbacks.
   */
  public final Handler         handler;
  public final SessionHandler  sessionHandler;
  /**
   * Null until setLogger; remoteLogger skips logging while it is null.
   */
  public Logger logger = null;
  /**
   * The last parameters given to start, passed on to nativeStart.
   */
  public String        startParameter;

  /**
   * The cast assumes the logger was set through setLogger, which only accepts an AppLogger.
   */
  private void remoteLogger(final String tag, final int level, final String msg) {
    if (this.logger != null) {
      ((AppLogger) this.logger).log(tag, level, msg);
    }
  }

  public Client(@NonNull SamDiagnostics                diagnostics,
                @NonNull SessionHandler                accessHandler,
                @NonNull Application                   applicationContext,
                @NonNull SafeHandler                   handler) {
    this.diagnostics = diagnostics;
    this.sessionHandler = accessHandler;    
    this.handler = handler;
    this.context = applicationContext.getApplicationContext();
    // Callbacks are posted to this handler, so a handler on the main looper would run them on the
    // UI thread; such a handler is refused outright.
    if (handler.getLooper() == Looper.getMainLooper()) {
      throw new IllegalArgumentException(
        "Provided handler operates on the main thread This is extremely "
          + "bad practice for non-UI operations and is not allowed."
      );
    }
  }

  @Nullable
  private Object createKeyPair(@NonNull String alias) {
    if (alias.isEmpty()) {
      return null;
    }

    try {
      boolean isAppAttestSupported = false;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        isAppAttestSupported = context.getPackageManager().hasSystemFeature("android.hardware.keystore.app_attest_key");
      }
      KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
      AlgorithmParameterSpec spec;
      if (isAppAttestSupported){
        spec = new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ATTEST_KEY)
          .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
          .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PSS)
          .setUserAuthenticationRequired(false)
          .setAttestationChallenge(alias.getBytes())
          .build();
      } else {
        spec = new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN)
          .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
          .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PSS)
          .setUserAuthenticationRequired(false)
          .setAttestationChallenge(alias.getBytes())
          .build();
      }
      keyPairGenerator.initialize(spec);
      return keyPairGenerator.generateKeyPair();
    } catch (ProviderException e) {
      // Only the exception's cause is logged, and String.valueOf prints "null" when there is none.
      Log.w("renbeza-sam", String.format("Caught Provider Exception creating key pair (%s)",
          String.valueOf(e.getCause())));
      return null;
    } catch(Exception e) {
      Log.w("renbeza-sam", String.format("Caught exception creating key pair (%s)",
          String.valueOf(e.getCause())));
      return null;
    }
  }

  public final boolean isStarted() {
    return nativeGetStarted();
  }

  @WorkerThread
  public final boolean cleanUpLogs() {
    // Enforces the @WorkerThread contract at run time with an unchecked exception.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      throw new RuntimeException("You're not allowed to call this from the UI thread.");
    }
    return nativeCleanUpLogs();
  }

  @WorkerThread
  public final Status getAttestationToken(
    @NonNull String nonce) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      throw new RuntimeException("You're not allowed to call this from the UI thread.");
    }
    // The native int is a Status ordinal; a value outside 0..13 throws
    // ArrayIndexOutOfBoundsException to the caller.
    return Status.values()[nativeGetAttestationToken(nonce)];
  }

  /**
   * Keeps the Java logger and registers this Client as the native logger object, with i as its
   * level argument.
   */
  public final void setLogger(@NonNull AppLogger logger, int i) {
    this.logger = logger;
    this.nativeSetLogger(this, i);
  }

  @WorkerThread
  public final @NonNull Status start(
      @Nullable String msisdn,
      @NonNull String parameters) {

    if (LIBRARY_LOAD_FAILED) {
      return Status.INIT_ERROR;
    }

    try {
      // Stored before the thread check, so a rejected call still replaces startParameter.
      this.startParameter = parameters;
      if (Looper.myLooper() == Looper.getMainLooper()) {
        throw new RuntimeException("You're not allowed to call this from the UI thread.");
      }
      // Any Throwable here, whether the main-thread RuntimeException above or an out-of-range
      // ordinal, is returned as INVALID_STARTUP rather than thrown, unlike stop and
      // getAttestationToken.
      return Status.values()[nativeStart(context, msisdn, callbacks, startParameter)];
    } catch (Throwable ex) {
      return Status.INVALID_STARTUP;
    }
  }

  @WorkerThread
  public final @NonNull Status stop() {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      throw new RuntimeException("You're not allowed to call this from the UI thread.");
    }
    return Status.values()[nativeStop()];
  }

  public String getSamClientVersion() {
    return "1.42";
  }

  /**
   * The callback object handed to nativeStart; its private methods have no Java callers in this
   * class.
   */
  public final NativeCallbacks callbacks = new NativeCallbacks();

  public final class NativeCallbacks {

    /**
     * Updates the session on the handler thread. When available, it swaps in sessionId under
     * samHandler.lock, keeping the old id or "no session". It then logs the change, counts it in
     * the sam feature and leaves sam_session enabled. When not available, it clears the id, logs
     * "no session" as the new value and disables sam_session.
     */
    private void onSessionStateChanged(final boolean available, final String sessionId) {
      Client.this.handler.post(
        new Runnable() {
          @Override
          public void run() {
            SamSession samHandler = (SamSession) Client.this.sessionHandler;
            if (available) {
              String previousSession;
              synchronized (samHandler.lock) {
                previousSession = samHandler.sessionId;
                if (previousSession == null) {
                  previousSession = "no session";
                }
                samHandler.setSessionId(sessionId);
              }
              RichLogger richLogger = samHandler.logger;
              if (richLogger != null && richLogger.isEnabled(3)) {
                LogRecord record = richLogger.record(new Object[]{sessionId, previousSession, samHandler},
                  "__C32E6B26CDB77F8CDA8C247C0F9E2262707DD8D30046374E0CDE033367E3D75B__%s__CF1EDD21342EAA7BB31AB638026BF72F__%s__FC1FB81E46441BD713D7002B9B3F261A__%s");
                if (record instanceof RichRecord) {
                  richLogger.logRich(3, record, richLogger.attributes());
                } else if (record != null) {
                  richLogger.logRecord(3, record, richLogger.attributes());
                }
              }
              samHandler.events.log(3,
                "__DF2CE53C022B6AE2CBE1EF83DF244C390B9B432AE7DCE4C2418F7A310A905C44__%s__CF1EDD21342EAA7BB31AB638026BF72F__%s__2D018A3188D2090F83E21F4657FA1963__",
                sessionId, previousSession);
              samHandler.features.get("sam").record("sam_sessions");
              // a changed session re-enables the session feature
              if (!Intrinsics.areEqual(previousSession, sessionId)) {
                // Disabling first means a new id produces a disable then enable, rather than a
                // single enable.
                samHandler.features.get("sam_session").setEnabled(false);
              }
              samHandler.features.get("sam_session").setEnabled(true);
            } else {
              samHandler.setSessionId(null);
              RichLogger richLogger = samHandler.logger;
              if (richLogger != null && richLogger.isEnabled(3)) {
                LogRecord record = richLogger.record(new Object[]{"no session", sessionId, samHandler},
                  "__C32E6B26CDB77F8CDA8C247C0F9E2262707DD8D30046374E0CDE033367E3D75B__%s__CF1EDD21342EAA7BB31AB638026BF72F__%s__FC1FB81E46441BD713D7002B9B3F261A__%s");
                if (record instanceof RichRecord) {
                  richLogger.logRich(3, record, richLogger.attributes());
                } else if (record != null) {
                  richLogger.logRecord(3, record, richLogger.attributes());
                }
              }
              samHandler.events.log(3,
                "__DF2CE53C022B6AE2CBE1EF83DF244C390B9B432AE7DCE4C2418F7A310A905C44__%s__CF1EDD21342EAA7BB31AB638026BF72F__%s__2D018A3188D2090F83E21F4657FA1963__",
                "no session", sessionId);
              samHandler.features.get("sam_session").setEnabled(false);
            }
          }
        }
      );
    }

    /**
     * Delivers a token result once, on the handler thread. The pending TokenVerifier is read and
     * cleared before use, so a later result finds none and is only logged at level 6.
     */
    private void onTokenResult(final String token, final int status) {
      Client.this.handler.post(
        new Runnable() {
          @Override
          public void run() {
            // status is a Status ordinal; SamStatus.from decides whether it counts as an error.
            Status result = Status.values()[status];
            SamSession samHandler = (SamSession) Client.this.sessionHandler;
            TokenVerifier callback = samHandler.tokenVerifier;
            samHandler.tokenVerifier = null;
            SamStatus samStatus = SamStatus.Companion.from(result);
            if (callback != null) {
              // An error status wins over any token; a null token, or one for which StringsKt.Q holds,
              // is reported as SC_INV_NO_TOKEN.
              if (samStatus.getError()) {
                callback.onResult(null, result, samStatus, "__A96CE683DF615C75804E786127779D78__: " + samStatus);
              } else if (token == null || StringsKt.isBlank(token)) {
                callback.onResult(null, result, SamErrorCode.SC_INV_NO_TOKEN,
                  "__F6A25C53B8BB07F021462EE3344E1D45CB49AAD1AE74624CE3C223B1B5546999__");
              } else {
                callback.onResult(token, null, OkStatus.INSTANCE, null);
              }
            } else {
              samHandler.logger.log(6,
                "__BFEE7F07A6B97557E47EDD44A20FC95E__%s__706934F22BB69837BF710D9AA9082A34__%s__1F3F3D223B93628E7071EA98E786983D__%s__706934F22BB69837BF710D9AA9082A34__%s__706934F22BB69837BF710D9AA9082A34__%s__2D018A3188D2090F83E21F4657FA1963__",
                samStatus, token);
            }
          }
        }
      );
    }

    /**
     * Stores the new SamState and logs it on the handler thread. Entering GATHERING_METRICS begins
     * the sam_metrics cache span, and leaving it ends that span.
     */
    private void onStateChanged(final int state, final int status) {
      Client.this.handler.post(
        new Runnable() {
          @Override
          public void run() {
            SamState newState = SamState.values()[state];
            Status newStatus = Status.values()[status];
            SamSession samHandler = (SamSession) Client.this.sessionHandler;
            SamState previousState = samHandler.state;
            samHandler.state = newState;
            if (newState == SamState.GATHERING_METRICS) {
              CacheOps.begin$default(samHandler.cache, samHandler, "sam_metrics", 4);
            } else if (previousState == SamState.GATHERING_METRICS) {
              ((CacheManager) samHandler.cache).end(samHandler, "sam_metrics");
            }
            // Pre-increment makes the count 1 on the first state change only, so sam_start is
            // ended exactly once.
            if (++samHandler.stateChangeCount == 1) {
              ((CacheManager) samHandler.cache).end(samHandler, "sam_start");
            }
            String currentSession = samHandler.sessionId;
            if (currentSession == null) {
              currentSession = "no session";
            }
            boolean strict = samHandler.app.getSettings().getTraceEnabledSam();
            RichLogger richLogger = samHandler.logger;
            int level;
            // Example: status TIMEOUT logs at 6 with SAM tracing on and at 5 with it off; status
            // NONE logs at 2 when verbose.
            if (newStatus != Status.NONE) {
              level = strict ? 6 : 5;
            } else if (samHandler.app.getSettings().isVerbose()) {
              level = 2;
            } else {
              // Integer.MIN_VALUE turns this log off
              level = Integer.MIN_VALUE;
            }
            if (richLogger != null && richLogger.isEnabled(level)) {
              LogRecord record = richLogger.record(new Object[]{currentSession, newState, newStatus, samHandler},
                "__76DAC06CFA130691D350D2A2FF664D53DDFF557AE4ABF3725EBF20E0A7BE121E__%s__32A2BE5BEDBC687AE04042D6D5977858__%s__706934F22BB69837BF710D9AA9082A34__%s__FC1FB81E46441BD713D7002B9B3F261A__%s");
              if (record instanceof RichRecord) {
                richLogger.logRich(level, record, richLogger.attributes());
              } else if (record != null) {
                richLogger.logRecord(level, record, richLogger.attributes());
              }
            }
            // The event log uses the same 6 or 5 for errors but 4 for NONE, so it records every
            // transition even when the rich log is off.
            samHandler.events.log(newStatus != Status.NONE ? strict ? 6 : 5 : 4,
              "__616DA313DF9C78EDBD6E84251D1D0153CE28422F82DEBC7548DAE76608EC0DA9__%s__32A2BE5BEDBC687AE04042D6D5977858__%s__706934F22BB69837BF710D9AA9082A34__%s__2D018A3188D2090F83E21F4657FA1963__",
              currentSession, newState, newStatus);
          }
        }
      );
    }

  }

  private native void nativeSetLogger(Object o, int level);

  /**
   * Returns a Status ordinal, which start converts.
   */
  private native int nativeStart(Context context, String id, NativeCallbacks callbacks, String parameter);

  private native int nativeStop();

  private native boolean nativeGetStarted();

  private native int nativeGetAttestationToken(@NonNull String nonce);

  private native boolean nativeGetReady();

  private native boolean nativeCleanUpLogs();

  static {
    // A failed load is recorded rather than thrown, so the class still loads and start returns
    // INIT_ERROR.
    try {
      System.loadLibrary("sam");
      LIBRARY_LOAD_FAILED = false;
    } catch (Throwable th) {
      LIBRARY_LOAD_FAILED = true;
    }
  }

}
