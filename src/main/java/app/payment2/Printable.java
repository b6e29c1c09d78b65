package app.payment2;

/**
 * A postal address that prints as one line (app.payment3.PrintableLine): the type the address
 * formatters take before they read its fields.
 */
public interface Printable {
}
