package app.device.check;

import android.view.Window;

/**
 * Hides non-system overlay windows (other apps drawing over ours) while a window is shown; needs
 * API 31 and the HIDE_OVERLAY_WINDOWS permission.
 */
public final class OverlayHider {
    private OverlayHider() {
    }

    public static void hideOverlays(Window window) {
        if (android.os.Build.VERSION.SDK_INT >= 31) {
            window.setHideOverlayWindows(true);
        }
    }
}
