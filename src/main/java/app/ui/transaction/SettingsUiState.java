package app.ui.transaction;

import io.renbeza.ui.transaction.result.TransactionResultFragment;

/**
 * Injects the transaction result fragment (its navigator); the fragment component implements it.
 * ResultFragmentBase casts its component to this name.
 */
public interface SettingsUiState {
    void inject(TransactionResultFragment fragment);
}
