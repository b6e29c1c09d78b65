/*
 * Builds the owner's CrashReporter only when Firebase Crashlytics can be obtained from the default
 * FirebaseApp. A reporter that is built is registered before it is returned. When none is built, a
 * warning-level (5) line is logged and null is returned.
 */
package app.context;

import app.crash.CrashReporter;
import app.log.RichLogger;
import log.Logger;

public final class CrashReporterFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public final SdkContextImpl owner;

  public CrashReporterFactory(SdkContextImpl owner) {
    super(0);
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    SdkContextImpl owner = this.owner;
    CrashReporter result = null;
    com.google.firebase.crashlytics.FirebaseCrashlytics crashlytics;
    // Any exception here leaves crashlytics null, so the factory yields null instead of failing.
    // This includes the explicit NullPointerException for a missing component and
    // FirebaseApp.getInstance failing when no default app is initialized.
    try {
      crashlytics = com.google.firebase.FirebaseApp.getInstance().get(com.google.firebase.crashlytics.FirebaseCrashlytics.class);
      if (crashlytics == null) {
        throw new NullPointerException("FirebaseCrashlytics component is not present.");
      }
      // The returned flag is not used; the call only probes the instance, so a Crashlytics
      // instance that throws here is treated as absent.
      crashlytics.isCrashlyticsCollectionEnabled();
    } catch (Exception ex) {
      crashlytics = null;
    }

    if (crashlytics != null) {
      result = new CrashReporter(owner, crashlytics);
    }
    if (result != null) {
      result.register();
    }

    RichLogger logger = owner.getLogger();
    if (result == null) {
      Logger log = (Logger) logger;
      if (log.isLoggable(5)) {
        log.logMessage(5, log.buildMessage(new Object[0],
                "__EA54851F935562A84D33F50FC3F1E6A46D51D336F67E1A5C304D5EB6D186D7CA7A5B63469F85AA92F25BCF848E691D3F__"),
                log.config.tag);
      }
    }

    return result;
  }
}
