/*
 * Writes log records on a background thread to a file named after the UTC day it was opened. log()
 * turns each call into a LogEntry, adding fields from FieldMapper arguments and an app-visibility
 * field, and appends it to a concurrent queue. The worker thread started by the constructor drains
 * that queue through writeNextRecord, which renders each record as one JSON line (or as the raw
 * message) into a buffered UTF-8 writer. wakeWorker wakes the worker early for minimum-level
 * records or a full queue; otherwise it polls every second. Clearing the worker field stops it,
 * and close() then drains the rest on the calling thread.
 */
package app.log2;

import android.app.Application;

import app.capability.CapabilityProvider;
import kotlin.collections.MapsKt;
import app.context.SessionHost;
import app.device.check.FeatureConfig;
import app.font.FontUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.Pair;
import app.log.CallerInfo;
import app.log.FieldMapper;
import app.log.LogInfo;
import app.log.LogRequest;
import app.log.LogSink;
import kotlin.LazyKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import app.logging2.JsonErrorWriter;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.Flushable;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Simple file logging wrapper.
 */
public class FileLogWriter implements LogSink, Flushable, Closeable {

  public static final class FileNames {

    /**
     * Returns the default directory for log files.
     *
     * @return the directory to place the log files if no other directory is given explicitly
     */
    public static String getLogDirectory(Application application) {
      // Files go into a "trace" folder under the app's no-backup files directory.
      return application.getNoBackupFilesDir() + "/trace";
    }

    public static String buildFileNamePrefix(Application application, String filePrefix) {
      // Dots in the package name become underscores, so package a.b with a null filePrefix gives
      // "a_b_trace_".
      String prefix = StringsKt.replace(application.getPackageName(), ".", "_", false);
      return prefix + "_" + (filePrefix == null ? "trace" : filePrefix) + "_";
    }
  }

  public final File logDirectory;

  /**
   * Filled by log() on caller threads and emptied from the front by writeNextRecord, so records
   * are written in arrival order.
   */
  public final ConcurrentLinkedDeque<LogEntry> queue;

  public final ReentrantLock lock;

  /**
   * Signalled by wakeWorker and awaited by runWorker, both while holding lock.
   */
  public final Condition wakeup;

  public final String logFilePath;

  public final FileLogOptions options;

  public final Lazy description;

  public final Application application;

  /**
   * Null after close(); writeNextRecord and runWorker then skip writing.
   */
  public BufferedWriter writer;

  /**
   * The running worker thread. runWorker loops only while this is its own thread, and log() drops
   * records whenever it is null or dead.
   */
  public volatile Thread worker;

  public String version;

  /**
   * Counts records written since the last periodic flush in writeNextRecord.
   */
  public int pendingWrites;

  public FileLogWriter(Application application, LogInfo options) {
    this.application = application;
    queue = new ConcurrentLinkedDeque<LogEntry>();

    // version is taken only from a passed FileLogOptions; wrapped options leave it null, so no
    // version field is written.
    FileLogOptions fileOptions = options instanceof FileLogOptions ? (FileLogOptions) options : null;
    version = fileOptions != null ? fileOptions.version : null;

    // Wrap other options in file options.
    if (fileOptions == null) {
      // Flags 255 keep the given options as the base and default the rest: null prefix, 30 pending
      // records, a flush every 10 records, append on, raw messages off.
      fileOptions = new FileLogOptions(null, 0, 0, false, options, 255);
    }

    this.options = fileOptions;

    // Set up the worker signalling...
    lock = new ReentrantLock();
    wakeup = lock.newCondition();
    // mkdir creates only the last folder and its result is not checked; a missing parent makes the
    // open below fail.
    logDirectory = this.options.directory == null
        ? new File(FileNames.getLogDirectory(application))
        : this.options.directory;
    if (!logDirectory.exists()) {
      logDirectory.mkdir();
    }
    FileNames.buildFileNamePrefix(application, this.options.fileNamePrefix);
    // The name is the prefix, then the current UTC day as yyyy-MM-dd, then ".log". It stays fixed
    // for the writer's lifetime.
    String fileName = FileNames.buildFileNamePrefix(application, this.options.fileNamePrefix)
        + LogFormats.dayFormat.format(new Date(System.currentTimeMillis()))
        + ".log";
    String logFilePath;
    File file = new File(logDirectory, fileName);
    try {
      FileOutputStream fileOutput = new FileOutputStream(file, this.options.append);
      // Uses an 8 KiB buffer; records reach disk only on the flushes in writeNextRecord, runWorker
      // or close.
      writer = new BufferedWriter(new OutputStreamWriter(fileOutput, Charsets.UTF_8), 8 * 1024);
      String prefix = this.options.fileNamePrefix;
      this.worker = new Thread(this::runWorker, "file-delegate:" + (prefix != null ? prefix : "trace"));
      this.worker.start();
      logFilePath = file.getAbsolutePath();
    } catch (Throwable ignored) {
      // If the file can't be opened, no worker starts, so log() discards every record and the
      // description shows "-" as the path.
      logFilePath = "-";
    }
    this.logFilePath = logFilePath;
    description = LazyKt.lazy(new FileLogDescription(options, this));
  }

  /**
   * Writes {@code s} as a quoted and escaped JSON string.
   */
  /** The directory the trace log files of the application are written to. */
  public static String logDirectoryFor(Application application) {
    return FileNames.getLogDirectory(application);
  }

  /**
   * The name of the log file that a writer of the given level (or kind: "trace", "event", ...) of
   * the application opens today: its prefix, the UTC day and ".log" (LogFileSender keeps the files
   * whose names end with it).
   */
  public static String logFilePathFor(Application application, String level) {
    return FileNames.buildFileNamePrefix(application, level) + LogFormats.dayFormat.format(new Date(System.currentTimeMillis())) + ".log";
  }

  public static void writeJsonString(FileLogWriter logWriter, BufferedWriter writer, String s) throws IOException {
    writer.write("\"");
    int afterReplacement = 0;
    int length = s.length();
    for (int i = 0; i < length; i++) {
      char c = s.charAt(i);
      String replacement;
      if (c < 128) {
        replacement = LogFormats.jsonEscapes[c];
        if (replacement == null) {
          continue;
        }
      } else {
        if (c == '\u2028') {
          replacement = "\\u2028";
        } else if (c == '\u2029') {
          replacement = "\\u2029";
        } else {
          // Other non-ASCII characters stay unescaped as part of the current run.
          continue;
        }
      }

      // Writes out the pending unescaped run before the replacement.
      if (afterReplacement < i) {
        writer.write(s, afterReplacement, i - afterReplacement);
      }
      writer.write(replacement);
      afterReplacement = i + 1;
    }
    if (afterReplacement < length) {
      writer.write(s, afterReplacement, length - afterReplacement);
    }
    writer.write("\"");
  }

  /**
   * Only checks that a non-empty CharSequence starts with '{' and ends with '}', without parsing.
   * "{}" and "{x}" pass, while "{" fails because its single character is compared with both
   * braces.
   */
  public static boolean isJsonObject(Object message) {
    CharSequence non = message instanceof CharSequence ? (CharSequence) message : null;
    boolean bad = non != null && (non.length() > 0);
    return bad && non.charAt(0) == '{' && non.charAt(non.length() - 1) == '}';
  }

  @Override
  public final LogInfo getInfo() {
    return options;
  }

  /**
   * Stops the worker, writes out the queued records and closes the file.
   */
  @Override
  public final void close() {
    // Stop submitting...
    worker = null;
    // Finish up...
    while (!writeNextRecord()) {
      // skip...
    }
    // By here close() has cleared worker, which ends runWorker's loop and makes log() drop new
    // records, and has written every queued record on this thread before the writer is closed.
    try {
      if (writer != null) {
        writer.close();
      }
    } catch (Throwable ignored) {
      // ignored...
    }
    writer = null;
  }

  @Override
  public final void log(LogRequest options, CallerInfo lineNumber, String root, Throwable tag, Object... message) {
    // Reads the volatile worker once, so the liveness check and the enqueue refer to the same
    // thread.
    final Thread thread = worker;
    // Nothing we can do here.
    if ((thread != null) && (thread.isAlive())) {
      LinkedHashMap<String, Object> result = null;
      // Fields from all FieldMapper arguments are merged in order, with later keys overwriting
      // earlier ones; a mapper that throws contributes nothing.
      for (Object v : message) {
        if (v instanceof FieldMapper) {
          Map<String, Object> map = null;
          try {
            map = ((FieldMapper) v).toFields(options, lineNumber);
          } catch (Throwable e) {
            // ignored
          }
          if ((map != null) && !map.isEmpty()) {
            if (result == null) {
              result = new LinkedHashMap<String, Object>(4);
            }
            result.putAll(map);
          }
        }
      }
      // Casts this to JsonErrorWriter, so this path requires that subclass. Its session's
      // capability state picks the visibility: ENABLED gives "visible", RESTRICTED gives
      // "restricted" and anything else gives "backgrounded".
      SessionHost accessor = ((JsonErrorWriter) this).config;
      if (accessor != null && accessor.isActive()) {
        CapabilityProvider.Availability state =
            (CapabilityProvider.Availability) ((FeatureConfig) accessor.getPermissionRequester().getConfig())
                .getProvider()
                .getState();
        String visibility;
        switch (state) {
          case ENABLED:
            visibility = "visible";
            break;
          case RESTRICTED:
            visibility = "restricted";
            break;
          default:
            visibility = "backgrounded";
            break;
        }
        if (result == null) {
          Pair[] pairs = {new Pair<>("visibility", visibility)};
          result = new LinkedHashMap<String, Object>(MapsKt.mapCapacity(1));
          MapsKt.putAll(result, pairs);
        } else {
          result.put("visibility", visibility);
        }
      } else {
        // Without an active session, result becomes null, so the FieldMapper fields gathered above
        // are not kept either.
        result = null;
      }

      // Get this one handled...
      queue.offerLast(new LogEntry(options, lineNumber.getCallSite(), root, tag, result, message));
      // Quickly wake up the worker depending on the level...
      if ((lineNumber.getLineNumber() == this.options.getFormatter().getMinLevel())
          || (queue.size() >= this.options.maxPendingRecords)) {
        wakeWorker();
      }
    }
  }

  /**
   * Wakes the worker so that queued records get written.
   */
  @Override
  public final void flush() {
    // Only signals the worker and returns; it does not wait for records to reach the file.
    wakeWorker();
  }

  /**
   * Writes the throwable and its causes as a JSON object.
   */
  public final void writeThrowable(BufferedWriter os, Throwable t, boolean separate, String parent) throws IOException {
    // Emits "parent":{"type":...,"message":...,"trace":[...]}, with a nested "cause" object for
    // each cause in the chain. separate adds the leading comma when the enclosing object already
    // has a member. Stack frames are quoted without escaping.
    if (separate) {
      os.write(",");
    }
    os.write("\"");
    os.write(parent);
    os.write("\":{\"type\":\"" + t.getClass().getName() + "\"");
    String message = t.getMessage();
    if (message != null) {
      os.write(",\"message\":");
      writeJsonString(this, os, message);
    }
    os.write(",\"trace\":[");
    int i = 0;
    for (StackTraceElement elem : t.getStackTrace()) {
      if (i++ > 0) {
        os.write(",");
      }
      os.write("\"");
      os.write(elem.toString());
      os.write("\"");
    }
    os.write("]");
    Throwable cause = t.getCause();
    // If there is a cause.
    if (cause != null) {
      writeThrowable(os, cause, true, "cause");
    }
    os.write("}");
  }

  /**
   * Writes the next queued record; returns true when the queue was empty.
   */
  public final boolean writeNextRecord() {
    boolean result;
    LogEntry entry = queue.pollFirst();
    result = entry == null;
    if (entry != null) {
      try {
        if (this.writer != null) {
          // Raw mode writes only the entry's message and a newline, with no JSON wrapping or
          // escaping.
          if (options.rawMessages) {
            // Write the raw message
            this.writer.write(entry.message);
            this.writer.write("\n");
          } else {
            CallerInfo callerInfo = entry.callerInfo;
            final BufferedWriter os = this.writer;
            // Builds one JSON line with these fields: sequence, optional version, UTC deviceTime,
            // localTime from Date.toString, deviceTimeZone, optional synchronizedTime, root,
            // optional tag and thread, level, message and a values object.
            os.write("{\"sequence\":");
            os.write(String.valueOf(callerInfo.getFrameDepth()));
            String version = this.version;
            if (version != null) {
              os.write(",\"version\":");
              writeJsonString(this, os, version);
            }
            os.write(",\"deviceTime\":\"");
            os.write(LogFormats.timestampFormat.format(new Date(callerInfo.getTimeMillis())));
            os.write("\",\"localTime\":\"");
            os.write(new Date(callerInfo.getTimeMillis()).toString());
            os.write("\",\"deviceTimeZone\":");
            writeJsonString(this, os, TimeZone.getDefault().getID());
            os.write(",");

            final Number thread;
            // A non-null getThreadId value is treated as epoch milliseconds and written as a UTC
            // synchronizedTime.
            if ((thread = callerInfo.getThreadId()) != null) {
              os.write("\"synchronizedTime\":\"");
              os.write(LogFormats.timestampFormat.format(new Date(thread.longValue())));
              os.write("\",");
            }
            os.write("\"root\":\"");
            os.write(callerInfo.getRoot());
            os.write("\",");

            // The class name (as tag) and the method name (as thread) are written only when the
            // options are filtered.
            if (options.isFiltered()) {
              os.write("\"tag\":\"");
              os.write(callerInfo.getClassName());
              os.write("\",\"thread\":\"");
              os.write(callerInfo.getMethodName());
              os.write("\",");
            }
            os.write("\"level\":\"");
            os.write(String.valueOf(options.getFormatter().formatLevel(callerInfo.getLineNumber(), false)));
            os.write("\"");

            String msg = entry.message;
            Throwable throwable = entry.throwable;
            boolean jsonObject = isJsonObject(msg);
            os.write(",\"message\":");
            // A message that looks like a JSON object is written unescaped as values.message,
            // leaving the top-level message empty. Any other message is escaped into the top-level
            // field.
            if (jsonObject) {
              os.write("\"\"");
            } else {
              // Escape the message...
              writeJsonString(this, os, msg);
            }
            os.write(",\"values\":{");
            if (jsonObject) {
              os.write("\"message\":");
              os.write(msg);
            }

            if (throwable != null) {
              writeThrowable(os, throwable, jsonObject, "exception");
              // jsonObject now marks that values already has a member, so writeExtraFields must
              // start with a comma.
              jsonObject = true;
            }

            writeExtraFields(os, jsonObject, throwable, entry.fields);

            os.write("}}\n");
          }
          // With flushEvery 10, every tenth written record flushes the writer; a value of 0 or
          // less flushes after each record.
          if (++pendingWrites >= options.flushEvery) {
            try {
              writer.flush();
            } catch (Throwable ignored) {
            }
            pendingWrites = 0;
          }
        }
      } catch (Throwable ignored) {
        // ignored
      }
      entry.callerInfo.getSequence();
    }
    return result;
  }

  public boolean writeExtraFields(BufferedWriter writer, boolean hasValues, Throwable th, Map fields) {
    throw null;
  }

  /**
   * Body of the worker thread: writes queued records while it is the current worker, flushes
   * when the queue runs dry and then sleeps until wakeWorker signals or a second passes.
   */
  public final void runWorker() {
    while (worker == Thread.currentThread()) {
      if (writeNextRecord()) {
        try {
          if (writer != null) {
            writer.flush();
          }
        } catch (Throwable ignored) {
          // ignored
        }
        lock.lock();
        try {
          // The queue and worker are checked under the same lock that wakeWorker signals under, so
          // a signal sent after this check isn't missed. Records queued without a signal wait up
          // to the one-second timeout.
          if (queue.isEmpty() && worker == Thread.currentThread()) {
            wakeup.await(1, java.util.concurrent.TimeUnit.SECONDS);
          }
        } catch (InterruptedException e) {
          // An interrupt ends the worker without draining the queue.
          return;
        } finally {
          lock.unlock();
        }
      }
    }
  }

  public final void wakeWorker() {
    Thread thread = worker;
    // A dead or cleared worker is not signalled.
    if ((thread != null) && (thread.isAlive())) {
      lock.lock();
      try {
        wakeup.signal();
      } finally {
        lock.unlock();
      }
    }
  }

  @Override
  public final String toString() {
    // Built once by FileLogDescription: "FileLogDelegate[", then the FontUtils name for the
    // options, then the log file path, which is "-" if opening failed.
    return (String) description.getValue();
  }

  private static final class FileLogDescription extends Lambda implements Function0 {
    private final LogInfo info;
    private final FileLogWriter owner;

    public FileLogDescription(LogInfo option, FileLogWriter delegate) {
      super(0);
      info = option;
      owner = delegate;
    }

    @Override
    public final Object invoke() {
      return "FileLogDelegate[" + FontUtils.buildResultWithCode(info).getName() + "; " + owner.logFilePath + "]";
    }
  }
}
