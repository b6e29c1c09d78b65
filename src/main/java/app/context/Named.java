/*
 * Declares a single label accessor for types that can be shown by name.
 */
package app.context;

public interface Named {
    String getLabel();
}
