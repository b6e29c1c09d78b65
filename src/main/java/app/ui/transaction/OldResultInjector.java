package app.ui.transaction;

import io.renbeza.ui.transaction.result.OldTransactionResultFragment;

/**
 * Injects the old transaction result fragment (its navigator); the fragment component implements
 * it.
 */
public interface OldResultInjector {
    void inject(OldTransactionResultFragment fragment);
}
