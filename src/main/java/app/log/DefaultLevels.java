/*
 * Supplies level and minimum-level defaults that return null unless an implementor overrides them.
 */
package app.log;

public interface DefaultLevels {
    default Integer getLevel() {
        return null;
    }

    default Integer getMinLevel() {
        return null;
    }
}
