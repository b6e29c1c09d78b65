/*
 * Exposes the Country an implementing object reports as its source.
 */
package app.payment2;

public interface Billable {
    Country getSource();

}
