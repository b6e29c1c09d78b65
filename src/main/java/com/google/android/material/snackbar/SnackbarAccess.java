package com.google.android.material.snackbar;

/**
 * Reaches BaseTransientBottomBar.dispatchDismiss (protected) from outside the library: dismisses the bar reporting
 * the given event (BaseCallback.DISMISS_EVENT_*) to its callbacks.
 */
public final class SnackbarAccess {
    private SnackbarAccess() {
    }

    public static void dispatchDismiss(BaseTransientBottomBar<?> bar, int event) {
        bar.dispatchDismiss(event);
    }
}
