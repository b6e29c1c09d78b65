/*
 * Injection contract that the activity's generated component is expected to implement.
 */
package app.ui.locale;

import io.renbeza.ui.transaction.TransactionActivity;

public interface TransactionActivityInjector {
    void inject(TransactionActivity activity);
}
