/*
 * A string key paired with the Class of the value it names.
 */
package app.connect;

public interface TypedKey<T> {
    String getKey();

    Class<T> getType();
}
