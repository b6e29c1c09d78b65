/*
 * Builds, on first use, the text LogCatLogger.toString returns: "LogCatDelegate[", then the name
 * FontUtils.buildResultWithCode gives for the logger's options, then "]".
 */
package app.log2;

import app.font.FontUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LogCatDescription extends Lambda implements Function0 {
  public final LogCatLogger logger;

  public LogCatDescription(LogCatLogger logger) {
    super(0);
    this.logger = logger;
  }

  @Override
  public final Object invoke() {
    return "LogCatDelegate[" + FontUtils.buildResultWithCode(logger.options).getName() + "]";
  }
}
