package app.log2;

import app.font.FontUtils;
import app.function.NoArgFunction;
import app.lambda.Lambda;

/**
 * Builds the toString text of a LogCatLogger from its options, on first use.
 */
public final class LogCatDescription extends Lambda implements NoArgFunction {
  public final LogCatLogger logger;

  public LogCatDescription(LogCatLogger logger) {
    super(0);
    this.logger = logger;
  }

  @Override
  public final Object get() {
    return "LogCatDelegate[" + FontUtils.buildResultWithCode(logger.options).getName() + "]";
  }
}
