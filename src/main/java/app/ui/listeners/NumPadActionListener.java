/*
 * Routes clicks on a number pad's views. Kind 0 runs the pad's optional cleanListener callback,
 * and every other kind value forwards the clicked view to NumPadView.onKeyClick. Each instance
 * captures one pad and one kind when it is built, so this one class can serve several keys.
 */
package app.ui.listeners;

import android.view.View;

import io.renbeza.ui.common.widget.NumPadView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NumPadActionListener implements View.OnClickListener {

    public final int kind;
    public final NumPadView numPad;

    public NumPadActionListener(NumPadView numPadView, int i) {
        this.kind = i;
        this.numPad = numPadView;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 1 to 4 and any other non-zero value all take the same path, so only kind 0 behaves
        // differently.
        switch (this.kind) {
            case 0: {
                // The action key runs its optional callback instead of the key handler
                Function0<Unit> onActionClick = this.numPad.cleanListener;
                // When no callback has been set, a click on the action key does nothing at all.
                if (onActionClick != null) {
                    onActionClick.invoke();
                }
                return;
            }
            case 1:
                NumPadView.onKeyClick(this.numPad, view);
                return;
            case 2:
                NumPadView.onKeyClick(this.numPad, view);
                return;
            case 3:
                NumPadView.onKeyClick(this.numPad, view);
                return;
            case 4:
                NumPadView.onKeyClick(this.numPad, view);
                return;
            default:
                NumPadView.onKeyClick(this.numPad, view);
                return;
        }
    }
}
