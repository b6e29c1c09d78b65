/*
 * Read-only view of one capability: its name, a type code and four status flags.
 */
package app.capability;

public interface Capability {
    String getName();

    int getType();

    boolean isAllDisabled();

    boolean isAllUnavailable();

    boolean isDeprecated();

    boolean isRestricted();
}
