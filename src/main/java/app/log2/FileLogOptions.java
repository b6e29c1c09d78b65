/*
 * Holds the settings FileLogWriter reads to name, open and write its log file. It answers the
 * LogInfo queries by delegating to a wrapped options object, except that getLimit is always null
 * and isTraced is always false. The six-argument constructor takes a bitmask whose set bits
 * replace the matching arguments with defaults.
 */
package app.log2;

import log.TagResolver;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.Pair;
import app.log.LevelFormatter;
import app.log.LogInfo;

public final class FileLogOptions implements LogInfo {

  public final String version;

  public final File directory;

  public final String fileNamePrefix;

  public final int maxPendingRecords;

  public final int flushEvery;

  public final boolean append;

  public final int maxAgeMillis;

  public final boolean rawMessages;

  public final LogInfo baseOptions;

  /**
   * The value 511 sets every default bit, including 256, so the base becomes LogCatOptions(0,
   * null, 7): level 5, tag "-" and the default time source.
   */
  public FileLogOptions() {
    this(null, 0, 0, false, null, 511);
  }

  public FileLogOptions(String version, int maxPendingRecords, int flushEvery, boolean rawMessages, LogInfo baseOptions,
                        int flags) {
    // Bit 256 swaps in that default base; otherwise the passed base is used, and a null one fails
    // on the first delegated getter.
    baseOptions = (flags & 256) != 0 ? new LogCatOptions(0, null, 7) : baseOptions;

    this.version = null;
    this.directory = null;

    // Bit 4 gives a null prefix, 8 gives 30 pending records, 16 a flush every 10 records, 32
    // append, 64 a maximum age of 604800000 ms (7 days) and 128 turns raw messages off. The append
    // and maxAgeMillis fields come only from the bits, never from an argument. For example, 255
    // from FileLogWriter keeps the passed base and applies all the other defaults.
    this.fileNamePrefix = (flags & 4) != 0 ? null : version;
    this.maxPendingRecords = (flags & 8) != 0 ? 30 : maxPendingRecords;
    this.flushEvery = (flags & 16) != 0 ? 10 : flushEvery;
    boolean append = (flags & 32) != 0;
    this.append = append;
    this.maxAgeMillis = ((flags & 64) != 0) ? 604800000 : 0;
    this.rawMessages = (flags & 128) != 0 ? false : rawMessages;
    this.baseOptions = baseOptions;
  }

  @Override
  public final TagResolver getContext() {
    return baseOptions.getContext();
  }

  @Override
  public final boolean isSilent() {
    return baseOptions.isSilent();
  }

  @Override
  public final boolean isFiltered() {
    return baseOptions.isFiltered();
  }

  @Override
  public final Integer getLimit() {
    return null;
  }

  @Override
  public final boolean isTraced() {
    return false;
  }

  @Override
  public final Integer getDepth() {
    return baseOptions.getDepth();
  }

  @Override
  public final Function0<Pair<Long, Long>> getTimeSource() {
    return baseOptions.getTimeSource();
  }

  @Override
  public final int getMaxLevel() {
    return baseOptions.getMaxLevel();
  }

  @Override
  public final String getTag() {
    return baseOptions.getTag();
  }

  @Override
  public final int getMinLevel() {
    return baseOptions.getMinLevel();
  }

  @Override
  public final LevelFormatter getFormatter() {
    return baseOptions.getFormatter();
  }

  @Override
  public final String toString() {
    // Prints the minimum level by name through the delegated formatter, then the formatter itself.
    return "FileLogOptions[" + getFormatter().formatLevel(getMinLevel(), false) + "; "
        + getFormatter() + "]";
  }
}
