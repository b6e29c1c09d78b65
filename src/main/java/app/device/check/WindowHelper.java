/*
 * Static wrappers over two platform calls: hiding non-system overlay windows over a Window, and
 * setting a BigPictureStyle's picture from an Icon.
 */
package app.device.check;

import android.app.Notification;
import android.graphics.drawable.Icon;
import android.view.Window;

public final class WindowHelper {

    public static void hideOverlayWindows(Window window) {
        window.setHideOverlayWindows(true);
    }

    public static void setBigPictureIcon(Notification.BigPictureStyle builder, Icon icon) {
        builder.bigPicture(icon);
    }

}
