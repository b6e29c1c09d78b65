/*
 * Hands out the TransactionManager through getTerminalConfig, declared never null.
 */
package id;

import transaction.TransactionManager;
import org.jetbrains.annotations.NotNull;

public interface ConfigProvider {
    @NotNull
    TransactionManager getTerminalConfig();
}
