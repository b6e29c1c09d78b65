/*
 * Handles clicks on the search field's end icon on the stores screen. It empties the search text
 * and puts the magnifying-glass icon back as the end icon.
 */
package app.stores;

import android.text.Editable;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;

import app.payment.ui.DialogUtilsKt;

import storesbinding.SearchBinding;

import io.renbeza.ui.config.R;
import io.renbeza.ui.config.stores.StoresFragment;

public final class ClearSearchListener implements View.OnClickListener {

    public final SearchBinding searchBinding;
    public final TextInputLayout endIcon;
    public final StoresFragment fragment;

    public ClearSearchListener(final SearchBinding searchBinding, final TextInputLayout endIcon, final StoresFragment fragment) {
        this.searchBinding = searchBinding;
        this.endIcon = endIcon;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        SearchBinding binding = searchBinding;
        TextInputLayout layout = endIcon;
        Fragment owner = fragment;
        Editable text = binding.searchEditText.getText();
        // getText can return null, and then there is nothing to clear.
        if (text != null) {
            text.clear();
        }
        // The drawable is tinted against the fragment's activity; requireActivity throws
        // IllegalStateException if the fragment is not attached when the click arrives.
        layout.setEndIconDrawable(DialogUtilsKt.getTintedDrawable(owner.requireActivity(), R.drawable.ic_magnifying_glass, null));
    }
}
