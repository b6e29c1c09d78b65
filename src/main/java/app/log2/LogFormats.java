/*
 * Shared UTC formatters and the JSON escape table FileLogWriter uses: dayFormat dates the log file
 * name, and timestampFormat writes ISO-8601 times with milliseconds and a literal Z.
 */
package app.log2;

import java.text.SimpleDateFormat;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

public final class LogFormats {

  public static final SimpleDateFormat dayFormat;

  public static final SimpleDateFormat timestampFormat;

  public static final String[] jsonEscapes;

  static {
    dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    dayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

    timestampFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
    timestampFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

    String[] escapes = new String[128];
    for (int i = 0; i < 32; i++) {
      escapes[i] = new Formatter(Locale.US).format("\\u%04x", i).toString();
    }
    escapes[34] = "\\\"";
    escapes[92] = "\\\\";
    escapes[9] = "\\t";
    escapes[8] = "\\b";
    escapes[10] = "\\n";
    escapes[13] = "\\r";

    jsonEscapes = escapes;
  }
}
