/*
 * Exposes an integer id and a name for an implementing object.
 */
package app.payment2;

public interface Identified {
    int getId();
    String getName();
}
