/*
 * Holds logcat logging options: a minimum level, a tag and a time source that defaults to
 * TimestampSupplier. Level names come from the shared LogCatLevels formatter. getLimit gives 3000
 * for silent options and 4000 otherwise, and isTraced is true unless a subclass overrides it. The
 * error-code provider is created lazily and shared by all instances.
 */
package app.log2;

import android.util.Log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import app.log.ExtendedFormatter;
import app.log.LevelFormatter;
import app.log.LogInfo;
import app.log.TimestampSupplier;
import kotlin.text.StringsKt;

public class LogCatOptions implements LogInfo {

  /**
   * PUBLICATION mode lets concurrent first reads each run ErrorLevelFactory, but only one
   * DefaultErrorLevel is kept and returned from then on.
   */
  public static final Lazy<DefaultErrorLevel> errorLevelHolder = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, ErrorLevelFactory.INSTANCE);

  public static final LogCatLevels defaultLevels = new LogCatLevels();

  /** The Kotlin companion object of the class; its level constants are inlined where they are read. */
  public static final Companion Companion = new Companion();

  public static final class Companion {
    private Companion() {
    }
  }

  /**
   * The level of error: {@link Log#ERROR}.
   */
  public static final int errorLevel = Log.ERROR;

  /**
   * The level of verbose: {@link Log#VERBOSE}.
   */
  public static final int verboseLevel = Log.VERBOSE;

  /**
   * The logger minimum level.
   */
  public final int level;

  /**
   * The logger tag.
   */
  public final String tag;

  /**
   * Time provider of log.
   */
  public final Function0<Pair<Long, Long>> timeProvider;

  /**
   * The formatter to format the levels.
   */
  public final LogCatLevels levels;

  /**
   * Always true here, so isTraced reports true unless overridden.
   */
  public final boolean enabled;

  public LogCatOptions(final int level, final String tag, final Function0<Pair<Long, Long>> timeProvider) {
    this.tag = tag;
    this.level = level;
    this.levels = defaultLevels;
    this.enabled = true;
    // A null provider falls back to the TimestampSupplier singleton, so timeProvider is never
    // null.
    this.timeProvider = timeProvider == null
        ? (Function0<Pair<Long, Long>>) (Function0) TimestampSupplier.INSTANCE
        : timeProvider;
  }

  /**
   * Applies defaults for the arguments whose bits are set in {@code defaults}.
   */
  public LogCatOptions(final int level, final Function0<Pair<Long, Long>> timeProvider, int defaults) {
    // Bit 2 replaces the level with 5 (Log.WARN). Bit 1 sets the tag to "-"; without it the tag is
    // null, since there is no tag argument. Bit 4 discards timeProvider in favour of the default.
    // So 7 gives level WARN, tag "-" and TimestampSupplier.
    this((defaults & 2) != 0 ? 5 : level, (defaults & 1) != 0 ? "-" : null, (defaults & 4) != 0 ? null : timeProvider);
  }

  @Override
  public final String getTag() {
    return this.tag;
  }

  /**
   * @return the limit of the message length.
   */
  @Override
  public Integer getLimit() {
    // Returns 3000 when isSilent is true and 4000 otherwise, so subclasses that override isSilent
    // also change this result.
    return isSilent() ? 3000 : 4000;
  }

  @Override
  public boolean isTraced() {
    return enabled;
  }

  /**
   * @return The minimum level for logging.
   */
  @Override
  public final int getMinLevel() {
    return level;
  }

  @Override
  public final Function0<Pair<Long, Long>> getTimeSource() {
    return timeProvider;
  }

  @Override
  public final LevelFormatter getFormatter() {
    return levels;
  }

  @Override
  public final String toString() {
    // levels always holds defaultLevels, so both name levels the same way; level 5 shows as
    // "warn".
    return "LogCatOptions[" + defaultLevels.formatLevel(level, false) + "; " + levels + "]";
  }

  /**
   * Names Android log priorities. Its "min" is ERROR (6) and its "max" is VERBOSE (2), so min is
   * the most severe end, which is numerically larger.
   */
  public static final class LogCatLevels implements ExtendedFormatter {

    @Override
    public final int getMinLevel() {
      return errorLevel;
    }

    @Override
    public final ExtendedFormatter.ErrorCodeProvider getErrorCodes() {
      return (ExtendedFormatter.ErrorCodeProvider) errorLevelHolder.getValue();
    }

    @Override
    public final int getMaxLevel() {
      return verboseLevel;
    }

    @Override
    public final String formatLevel(int level, boolean padded) {
      String result;

      // formatter...
      if (level == android.util.Log.ERROR) {
        result = "error";
      } else if (level == android.util.Log.WARN) {
        result = "warn";
      } else if (level == android.util.Log.INFO) {
        result = "info";
      } else if (level == android.util.Log.DEBUG) {
        result = "debug";
      } else if (level == android.util.Log.VERBOSE) {
        result = "verbose";
      } else if (level == Integer.MIN_VALUE) {
        result = "none";
      } else {
        result = null;
      }
      // Padding right-fills to 7 characters, the length of "verbose"; "warn" becomes "warn" plus
      // three spaces.
      if (padded) {
        result = (result == null ? null : StringsKt.padEnd(result, 7, ' '));
      }
      return result;
    }

    @Override
    public final String toString() {
      int defaultMin = getMinLevel();
      String minText = formatLevel(defaultMin, false);
      int defaultMax = getMaxLevel();
      String maxText = formatLevel(defaultMax, false);
      // With the constants above, this prints LogCatLevels[6=error; 2=verbose].
      return "LogCatLevels[" + defaultMin + "=" + minText + "; " + defaultMax + "=" + maxText + "]";
    }
  }

  /**
   * Error-code provider that reports Log.ERROR as its error value, boxed on each call.
   */
  public static final class DefaultErrorLevel implements ExtendedFormatter.ErrorCodeProvider {
    public final int errorLevel;

    public DefaultErrorLevel() {
      this.errorLevel = LogCatOptions.errorLevel;
    }

    @Override
    public final Integer getError() {
      return Integer.valueOf(this.errorLevel);
    }
  }

  /**
   * Stateless factory passed to the lazy errorLevelHolder; each invoke builds a new
   * DefaultErrorLevel.
   */
  private static final class ErrorLevelFactory extends Lambda implements Function0 {

    static final LogCatOptions.ErrorLevelFactory INSTANCE = new LogCatOptions.ErrorLevelFactory();

    private ErrorLevelFactory() {
      super(0);
    }

    @Override
    public final Object invoke() {
      return new DefaultErrorLevel();
    }
  }
}
