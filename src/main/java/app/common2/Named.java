/*
 * Something that can report its name as a string.
 */
package app.common2;

public interface Named {
    String getName();
}
