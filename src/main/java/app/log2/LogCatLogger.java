/*
 * Sends each log record to Android logcat with Log.println, using the caller info's level as the
 * priority. The tag is the class name when the options are filtered and the root otherwise. When a
 * session is active, the tag is prefixed with F/, R/ or B/ for the app's capability state. The
 * message is the record text after an optional prefix of payload, method name and formatted time.
 * toString comes lazily from LogCatDescription.
 */
package app.log2;

import android.util.Log;

import app.capability.CapabilityProvider;
import app.context.SessionHost;
import app.device.check.FeatureConfig;
import kotlin.Lazy;
import app.log.CallerInfo;
import app.log.LogInfo;
import app.log.LogRequest;
import app.log.LogSink;
import app.logging2.LogHub;

import java.text.DateFormat;
import java.util.Date;

import log.SharedDateFormats;

public class LogCatLogger implements LogSink {
  public final LogInfo options;

  public final Lazy description;

  public LogCatLogger(LogCatOptions options) {
    this.options = options;
    this.description = kotlin.LazyKt.lazy(new LogCatDescription(this));
  }

  /**
   * @return the log options.
   */
  @Override
  public final LogInfo getInfo() {
    return options;
  }

  /**
   * Prints the record to logcat, prefixing the tag with the app visibility.
   */
  @Override
  public final void log(LogRequest options, CallerInfo callerInfo, String root, Throwable throwable, Object... arg) {
    int priority = callerInfo.getLineNumber();
    // Casts this to LogHub.LogWrapper, so log() requires that subclass. The session and the
    // filtered option come from it, while isSilent is read from this instance's options.
    LogHub.LogWrapper sink = (LogHub.LogWrapper) this;
    SessionHost accessor = sink.owner.session;
    String accessPath;
    if (accessor != null && accessor.isActive()) {
      CapabilityProvider.Availability state =
          (CapabilityProvider.Availability) ((FeatureConfig) accessor.getPermissionRequester().getConfig())
              .getProvider()
              .getState();
      switch (state) {
        case ENABLED:
          accessPath = "F/";
          break;
        case RESTRICTED:
          accessPath = "R/";
          break;
        default:
          accessPath = "B/";
          break;
      }
    } else {
      accessPath = null;
    }
    // For example, a filtered record from class Foo in a restricted app gets the tag "R/Foo"; with
    // no active session it is just "Foo".
    String tag = (accessPath == null ? "" : accessPath)
        + (sink.options.isFiltered() ? callerInfo.getClassName() : callerInfo.getRoot());
    String message = "";
    String mod;
    // Silent mode yields "payload method ~time\ ", where payload and time are optional. Otherwise
    // the prefix is only "~time\ " when a time is present, and empty when it isn't. The backslash
    // and space separate the prefix from the root text.
    if (this.options.isSilent()) {
      if (callerInfo.getPayload() != null) {
        message = callerInfo.getPayload() + " ";
      }
      mod = message + callerInfo.getMethodName();
      if (callerInfo.getThreadId() != null) {
        long time = callerInfo.getThreadId();
        DateFormat format = SharedDateFormats.timeFormat;
        String formatted;
        // DateFormat is not thread-safe, so the shared format is locked while formatting.
        synchronized (format) {
          formatted = format.format(new Date(time));
        }
        mod = mod + " ~" + formatted;
      }
      message = mod + "\\ ";
    } else if (callerInfo.getThreadId() != null) {
      long time = callerInfo.getThreadId();
      DateFormat format = SharedDateFormats.timeFormat;
      synchronized (format) {
        mod = format.format(new Date(time));
      }
      message = "~" + mod + "\\ ";
    }

    Log.println(priority, tag, message + root);
  }

  @Override
  public final String toString() {
    return (String) this.description.getValue();
  }
}
