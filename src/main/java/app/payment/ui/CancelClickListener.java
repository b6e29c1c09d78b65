/*
 * Dialog button listener that cancels the clicked dialog, whichever button was pressed.
 */
package app.payment.ui;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
