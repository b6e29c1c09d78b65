/*
 * Focus listener that clears a TextInputLayout's error message once its field gains focus. Losing
 * focus leaves any error in place.
 */
package app.payment.ui;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

public final class ClearErrorOnFocusListener implements View.OnFocusChangeListener {
    public final TextInputLayout layout;

    public ClearErrorOnFocusListener(TextInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        TextInputLayout layout = this.layout;
        // Throws when the constructor was given a null layout.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layout, "$this_clearErrorOnFocusChange");
        if (hasFocus) {
            layout.setError((CharSequence)null);
        }
    }
}
