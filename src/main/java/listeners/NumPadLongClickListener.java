package listeners;

import android.view.View;

import io.renbeza.ui.common.widget.NumPadView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Long-click listener of the number pad's clean key: a long press clears the whole entry through
 * the pad's clear-all callback, where a click removes one digit.
 */
public final class NumPadLongClickListener implements View.OnLongClickListener {

    public final int kind;
    public final NumPadView numPad;

    public NumPadLongClickListener(NumPadView numPadView, int i) {
        this.kind = i;
        this.numPad = numPadView;
    }

    @Override
    public final boolean onLongClick(View view) {
        Function0<Unit> clearAll = this.numPad.clearAllListener;
        if (clearAll != null) {
            clearAll.invoke();
        }
        // The long press is consumed, so no click follows it.
        return true;
    }
}
