/*
 * A privilege is described by a name, a Tier and a getUnknown flag.
 */
package id;

import app.payment2.Tier;
import org.jetbrains.annotations.NotNull;

public interface Privilege {
    @NotNull
    String getName();

    @NotNull
    Tier getTier();

    boolean getUnknown();
}
