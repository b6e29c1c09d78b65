/*
 * Formats log arguments for a level and line, or only the prefix when prefixOnly is set.
 */
package app.log;

public interface MessageFormatter {
    String format(LevelAware levelAware, int line, Object args, boolean prefixOnly);
}
