/*
 * Holds a set of privileges; contains answers through the set's own contains, so the set's
 * equality decides.
 */
package id;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public interface PrivilegeHolder {

    @NotNull
    Set<Privilege> getPrivileges();

    default boolean contains(@NotNull Privilege privilege) {
        return getPrivileges().contains(privilege);
    }

}
