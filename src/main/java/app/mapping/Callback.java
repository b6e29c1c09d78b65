/*
 * Declares a one-method callback that is handed a single IntTriple value.
 */
package app.mapping;

public interface Callback
{

    void accept(IntTriple value);

}
