/*
 * Converts numeric levels to text, briefly or in full, and reports the lowest and highest levels.
 */
package app.log;

public interface LevelFormatter {
    String formatLevel(int level, boolean brief);

    int getMinLevel();

    int getMaxLevel();
}
