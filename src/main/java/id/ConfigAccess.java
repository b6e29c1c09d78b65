/*
 * Gives access to the ConfigProvider, which is declared never null.
 */
package id;

import org.jetbrains.annotations.NotNull;

public interface ConfigAccess {
    @NotNull
    ConfigProvider getConfigProvider();
}
