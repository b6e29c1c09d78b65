package click;

import android.view.View;

import io.renbeza.ui.common.widget.ReceiptView;

/**
 * Click listener of the receipt card's collapse arrow. The kind picks the action for the target;
 * kind 3 is the receipt card (a ReceiptView), which folds its details in or out.
 */
public final class CollapseClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public CollapseClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 3:
                ((ReceiptView) this.target).toggleDetails();
                return;
            default:
                throw new IllegalStateException("no collapse action of kind " + this.kind);
        }
    }
}
