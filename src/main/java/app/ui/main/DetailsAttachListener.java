package app.ui.main;

import io.renbeza.ui.main.details.TransactionDetailsFragment;

/**
 * Called at most once per fragment instance, on its first attach.
 */
public interface DetailsAttachListener {
    void onDetailsAttached(TransactionDetailsFragment fragment);
}
