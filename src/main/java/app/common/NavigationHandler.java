/*
 * Contract for opening a screen on an activity with a close handler, reporting progress as current
 * out of max, and resetting.
 */
package app.common;

import androidx.fragment.app.FragmentActivity;

import app.ui.locale.TransactionCloseHandler;

public interface NavigationHandler {
    void openScreen(FragmentActivity activity, TransactionCloseHandler handler);

    void setProgress(int current, int max);

    void reset();
}
