/*
 * Serves fixed log options. Level, tag and time source go to the LogCatOptions base. The context,
 * silent, filtered, limit and traced values are read once from another options object and returned
 * from fields by the overridden getters.
 */
package app.log2;

import log.TagResolver;

import kotlin.jvm.functions.Function0;
import kotlin.Pair;

public final class CachedLogCatOptions extends LogCatOptions {

  public final TagResolver lifecycle;

  public final Integer timeoutMillis;

  public final boolean includeMetadata;

  public final boolean useRecordTag;

  public final boolean enabled2;

  /**
   * The field names don't match what the fields hold: timeoutMillis keeps getLimit (which may be
   * null), includeMetadata keeps isSilent, useRecordTag keeps isFiltered and enabled2 keeps
   * isTraced.
   */
  public CachedLogCatOptions(LogCatOptions options, int level, String tag, Function0<Pair<Long, Long>> timeProvider) {
    super(level, tag, timeProvider);
    this.timeoutMillis = options.getLimit();
    this.enabled2 = options.isTraced();
    this.useRecordTag = options.isFiltered();
    this.includeMetadata = options.isSilent();
    this.lifecycle = options.getContext();
  }

  @Override
  public final TagResolver getContext() {
    return lifecycle;
  }

  @Override
  public final boolean isSilent() {
    return includeMetadata;
  }

  @Override
  public final boolean isFiltered() {
    return useRecordTag;
  }

  @Override
  public final Integer getLimit() {
    return this.timeoutMillis;
  }

  @Override
  public final boolean isTraced() {
    return enabled2;
  }
}
