/*
 * Text watcher that passes each finished edit of an EditText to a string callback. While the
 * callback runs, the watcher is detached, so edits the callback makes to the same field do not
 * re-enter it. Afterwards it is attached again.
 */
package app.payment.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;

import io.renbeza.ui.config.stores.StoresFragment;

public final class EditTextWatcher implements TextWatcher {
    public final EditText editText;
    public final kotlin.jvm.functions.Function1<String, kotlin.Unit> callback;

    public EditTextWatcher(TextInputEditText text, StoresFragment.SearchTextHandler callback) {
        this.editText = text;
        this.callback = callback;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable editable) {
        this.editText.removeTextChangedListener((TextWatcher)this);
        // String.valueOf turns a null Editable into the text "null" instead of throwing.
        this.callback.invoke(String.valueOf(editable));
        this.editText.addTextChangedListener((TextWatcher)this);
    }
}
