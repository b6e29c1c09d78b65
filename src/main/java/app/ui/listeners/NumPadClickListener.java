/*
 * Forwards each click to NumPadView.onKeyClick with the captured pad and the clicked view. The
 * kind is stored, but every value reaches the same single default branch.
 */
package app.ui.listeners;

import android.view.View;

import io.renbeza.ui.common.widget.NumPadView;

public final class NumPadClickListener implements View.OnClickListener {

    public final int kind;
    public final NumPadView numPad;

    public NumPadClickListener(NumPadView numPadView, int i) {
        this.kind = i;
        this.numPad = numPadView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default:
                NumPadView.onKeyClick(this.numPad, view);
                return;
        }
    }
}
