/*
 * An object with a level and a formatter. It can test levels, return a variant for a given level,
 * and name its own level through the formatter.
 */
package app.log;

public interface LevelAware {

    boolean isLoggable(int level);

    LevelAware withLevel(Integer level);

    int getLevel();

    LevelFormatter getFormatter();

    default String getName() {
        LevelFormatter formatter = getFormatter();
        int level = getLevel();
        return formatter.formatLevel(level, false);
    }
}
